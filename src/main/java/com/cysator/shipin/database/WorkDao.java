package com.cysator.shipin.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkDao {

    /** Returns the new row's uid. */
    @Insert
    long insertWork(Work work);

    /** Returns the number of rows removed. */
    @Query("DELETE FROM work WHERE uid = :uid")
    int deleteWorkById(long uid);

    /**
     * Matches on the primary key, so only the uid of work counts.
     */
    @Delete
    void deleteWork(Work work);

    /**
     * Also matches on uid; a uid with no row changes nothing.
     */
    @Update
    void updateWork(Work work);

    /** Videos (fileType 0), newest first. */
    @Query("SELECT * FROM work WHERE fileType = 0 ORDER BY time DESC")
    List<Work> getWorkVideoList();

    /** Audio (fileType 1), newest first. */
    @Query("SELECT * FROM work WHERE fileType = 1 ORDER BY time DESC")
    List<Work> getWorkAudioList();
}
