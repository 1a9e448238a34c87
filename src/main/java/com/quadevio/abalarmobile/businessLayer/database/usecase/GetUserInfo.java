/*
 * Loads the stored user info through the DAO and converts it to a NewUserInfo inside run. It then
 * delivers the result to the callback on the main thread, and no stored row means onError.
 */
package com.quadevio.abalarmobile.businessLayer.database.usecase;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.database.AppDatabase;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultMainThread;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultThreadExecutor;
import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;

public class GetUserInfo extends Action {
    private static final String TAG = GetUserInfo.class.getSimpleName();

    private final Callback mCallback;

    public GetUserInfo(Callback callback) {
        super(DefaultThreadExecutor.getInstance(), DefaultMainThread.getInstance());
        mCallback = callback;
    }

    public interface Callback{
        void onSuccess(NewUserInfo newUserInfo);
        void onError();
    }

    @Override
    public void run() {
        AppDatabase db = AppDatabase.getAppDatabase(AbalarApplication.getContext());
        final UserInfoDb infoDb =   db.userInfoDao().getUserInfo();

        // Conversion, including the Gson parsing in toNewUserInfo, happens here in run rather than
        // on the main thread. A missing row gives null.
        final NewUserInfo newUserInfo = infoDb != null ?  infoDb.toNewUserInfo() : null;

        // toNewUserInfo never returns null, so onError fires only when the DAO returned no row.
        executeOnMainThread(() -> {
            if (newUserInfo == null){
                mCallback.onError();
            } else {
                mCallback.onSuccess(newUserInfo);
            }
        });
    }
}
