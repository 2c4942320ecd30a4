/*
 * Declares the operations on the photo_uploads table: a live query of every row, an insert that
 * fails on a key clash, and a status update and deletes keyed by guid.
 */
package fitness.online.app.database.data.upload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Dao
@OptIn(ExperimentalUuidApi::class)
interface PhotoUploadDao {

    //region READ
    @Query("SELECT * FROM photo_uploads")
    fun observeAll(): Flow<List<PhotoUploadEntity>>
    //endregion READ

    //region WRITE / UPDATE / DELETE
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertPhotoUpload(entity: PhotoUploadEntity)

    /**
     * Matches on guid; if no row has it, nothing changes and no error is raised.
     */
    @Query("UPDATE photo_uploads SET status = :status WHERE guid = :guid")
    suspend fun updateStatusByGuid(
        guid: Uuid,
        status: String,
    )

    @Query("DELETE FROM photo_uploads WHERE guid = :guid")
    suspend fun deleteByGuid(guid: Uuid)

    @Query("DELETE FROM photo_uploads")
    suspend fun deleteAll()
    //endregion WRITE / UPDATE / DELETE
}
