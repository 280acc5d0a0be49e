/*
 * Reads, upserts and removes the saved round of one user. Room rejects these blocking calls on the
 * main thread by default, so they run on AppExecutors.diskIO().
 */
package com.talrera.repository.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrera.repository.GameRestore;

@Dao
public interface GameRestoreDao {

    /**
     * Returns null when the user has no saved row.
     */
    @Query("SELECT * FROM game_restore WHERE userId = :userId")
    GameRestore get(String userId);

    /**
     * 同一用户的记录被替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GameRestore restore);

    /**
     * Deleting a user with no row changes nothing.
     */
    @Query("DELETE FROM game_restore WHERE userId = :userId")
    void delete(String userId);
}
