package com.quadevio.abalarmobile.businessLayer.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quadevio.abalarmobile.businessLayer.database.dao.UserInfoDao;
import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;

/**
 * The app's Room database; it holds the user record (UserInfoDb, table user_info). Room loads the
 * implementation, AppDatabase_Impl, by name.
 */
@Database(entities = {UserInfoDb.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "user-database";

    private static AppDatabase INSTANCE;

    public abstract UserInfoDao userInfoDao();

    /**
     * Returns the shared database, building it on first use. Queries are not allowed on the main
     * thread, so callers use it from the database executor (see the use cases).
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .build();
        }
        return INSTANCE;
    }
}
