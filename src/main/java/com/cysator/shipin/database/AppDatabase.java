package com.cysator.shipin.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: one table of works.
 */
@Database(entities = Work.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile for visibility across threads; every write happens under the class lock in
     * getInstance.
     */
    private static volatile AppDatabase instance;
    private static Context instanceContext;

    public abstract WorkDao workDao();

    /**
     * Callers query on the main thread too (deleting from a dialog click), so main-thread queries
     * are allowed. The instance belongs to the application context it was built with.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a fresh instance rather than one built with another
        // context.
        if (instance == null || instanceContext != appContext) {
            // The file name fixes where the rows live; changing it opens an empty database.
            instance = Room.databaseBuilder(appContext, AppDatabase.class, "shipin.db")
                    .allowMainThreadQueries()
                    .build();
            instanceContext = appContext;
        }
        return instance;
    }
}
