/*
 * Room row for the favorite table, keyed by the picture link. Its time string is what FavoriteDao
 * orders the list by.
 */
package com.lormevik.lucifer.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "favorite")
public class Favorite {

    @PrimaryKey
    @NonNull
    public String link;
    public String time;

    public Favorite(@NonNull String link, String time) {
        this.link = link;
        this.time = time;
    }
}
