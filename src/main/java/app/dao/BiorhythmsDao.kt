/*
 * Keeps one replace-all set of rows in the biorhythms table: insertBiorhythms clears the table and
 * inserts inside one transaction, and getBiorhythms reads every row back.
 */
package app.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import db.SelvitecEntity

interface BiorhythmsDao {

    @Transaction
    suspend fun insertBiorhythms(description:SelvitecEntity){
        deleteAll()
        insertBiorhythmsRaw(description)
    }

    @Insert
    suspend fun insertBiorhythmsRaw(description:SelvitecEntity)

    @Query("SELECT * FROM biorhythms")
    suspend fun getBiorhythms():List<SelvitecEntity>

    @Query("DELETE FROM biorhythms")
    suspend fun deleteAll()
}
