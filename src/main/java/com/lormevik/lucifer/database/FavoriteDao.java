/*
 * Queries on the favorite table: all links with the newest time first, a lookup by link, an insert
 * and a delete by link.
 */
package com.lormevik.lucifer.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteDao {

    /**
     * time is a string, so the ordering is textual. Rows with times "1" and "2" come back as [the
     * "2" link, the "1" link].
     */
    @Query("SELECT link FROM favorite ORDER BY time DESC")
    List<String> getAllFavorite();

    @Query("SELECT * FROM favorite WHERE link = :link")
    Favorite doExist(String link);

    /**
     * Re-adding a link that already exists overwrites its row, and so its time, instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavorite(Favorite favorite);

    @Query("DELETE FROM favorite WHERE link = :link")
    void deleteFavorite(String link);
}
