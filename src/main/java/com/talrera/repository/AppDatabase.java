/*
 * Provides one process-wide Room database over the game_restore table, built lazily on the first
 * getInstance call and handing out its GameRestoreDao.
 */
package com.talrera.repository;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talrera.repository.dao.GameRestoreDao;

/**
 * The app's Room database. The DAOs are called on AppExecutors.diskIO().
 */
@Database(entities = {GameRestore.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so a thread that sees a non-null value at the unlocked first check also sees a
    // fully built database.
    private static volatile AppDatabase instance;

    public abstract GameRestoreDao gameRestoreDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two databases. The application context keeps the singleton
                // from holding an Activity.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db").build();
                }
            }
        }
        return instance;
    }
}
