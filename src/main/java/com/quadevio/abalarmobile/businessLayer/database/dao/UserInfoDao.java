package com.quadevio.abalarmobile.businessLayer.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;

/**
 * Access to the single stored user record (table user_info). Implemented by UserInfoDao_Impl.
 */
@Dao
public interface UserInfoDao {

    /**
     * Saves the user, replacing the row with the same key; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertUserInfo(UserInfoDb userInfoDb);

    /**
     * Deletes every stored row; returns the number of rows deleted.
     */
    @Query("DELETE FROM user_info")
    Integer deleteData();

    /**
     * Returns the stored user, or null when there is none.
     */
    @Query("SELECT * FROM user_info")
    UserInfoDb getUserInfo();
}
