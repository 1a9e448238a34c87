/*
 * Clears the stored user info. run calls the DAO's deleteData and reports the outcome to the
 * callback on the main thread, using the default executor and main-thread singletons.
 */
package com.quadevio.abalarmobile.businessLayer.database.usecase;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.database.AppDatabase;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultMainThread;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultThreadExecutor;

public class DeleteInfo extends Action {
    private static final String TAG = DeleteInfo.class.getSimpleName();

    private final Callback mCallback;


    public DeleteInfo(Callback callback) {
        super(DefaultThreadExecutor.getInstance(), DefaultMainThread.getInstance());
        mCallback = callback;

    }

    public interface Callback{
        void onSuccess();
        void onError();
    }

    @Override
    public void run() {
        AppDatabase db = AppDatabase.getAppDatabase(AbalarApplication.getContext());
        final Integer deleteInfo = db.userInfoDao().deleteData();

        // The result is captured before posting, so the callback runs on the main thread with it.
        // A null count means onError, and any value, including 0, means onSuccess.
        executeOnMainThread(() -> {
            if (deleteInfo == null){
                mCallback.onError();
            } else {
                mCallback.onSuccess();
            }
        });
    }

}
