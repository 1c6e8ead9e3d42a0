/*
 * Builds one Room database named favorite_database the first time it is requested and hands out
 * its DAO.
 */
package com.lormevik.lucifer.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Favorite.class}, version = 1, exportSchema = false)
public abstract class FavoriteRoomDatabase extends RoomDatabase {

    private static FavoriteRoomDatabase INSTANCE;

    public abstract FavoriteDao dao();

    // synchronized so that two first callers cannot both build an instance. Using the application
    // context keeps the singleton from holding an activity.
    public static synchronized FavoriteRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // ViewWallap inserts and deletes on the main thread.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), FavoriteRoomDatabase.class, "favorite_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
