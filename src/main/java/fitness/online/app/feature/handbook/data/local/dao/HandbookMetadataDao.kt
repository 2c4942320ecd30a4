/*
 * Gives key–value access to the metadata table: insertOrUpdate writes a row and replaces any row
 * it clashes with on a unique key, getValueByKey reads one value by meta_key, and deleteByKey
 * removes that key's row.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity

@Dao
interface HandbookMetadataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(metadata: HandbookMetadataEntity)

    @Query("SELECT value FROM metadata WHERE meta_key = :key")
    suspend fun getValueByKey(key: String): String?

    @Query("DELETE FROM metadata WHERE meta_key = :key")
    suspend fun deleteByKey(key: String)
}
