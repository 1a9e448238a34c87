/*
 * Stores a NewUserInfo. run converts it with toInfoDb, inserts it through the user-info DAO, and
 * reports success or failure to the callback on the main thread.
 */
package com.quadevio.abalarmobile.businessLayer.database.usecase;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.database.AppDatabase;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultMainThread;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultThreadExecutor;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;

public class SaveUserInfo extends Action {

    private static final String TAG = SaveUserInfo.class.getSimpleName();

    private final Callback mCallback;
    /**
     * Set once in the constructor and read in run, so a null value here makes the toInfoDb call
     * throw inside run.
     */
    private NewUserInfo newUserInfo;


    public SaveUserInfo(NewUserInfo newUserInfo, Callback callback) {
        super(DefaultThreadExecutor.getInstance(), DefaultMainThread.getInstance());
        mCallback = callback;
        this.newUserInfo = newUserInfo;

    }

    public interface Callback{
        void onSuccess();
        void onError();
    }

    @Override
    public void run() {
        AppDatabase db = AppDatabase.getAppDatabase(AbalarApplication.getContext());
        final Long identifierUserInfo = db.userInfoDao().insertUserInfo(this.newUserInfo.toInfoDb());

        // A null row ID from insertUserInfo means onError, and any returned ID means onSuccess.
        executeOnMainThread(() -> {
            if (identifierUserInfo == null){
                mCallback.onError();
            } else {
                mCallback.onSuccess();
            }
        });
    }

}
