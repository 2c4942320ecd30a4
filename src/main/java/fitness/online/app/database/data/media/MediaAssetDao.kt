/*
 * Room data-access interface for the media_asset table: reads all rows or one by id, updates rows,
 * inserts while skipping ids already present, deletes by id, by id list or all rows, and reports
 * the smallest stored id. Every method suspends, so callers invoke them from coroutines.
 */
package fitness.online.app.database.data.media

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MediaAssetDao {
    @Query("select * from media_asset")
    suspend fun getAllMediaAssets(): List<MediaAssetEntity>

    @Query("""select * from media_asset where id = :assetId""")
    suspend fun getMediaAssetById(assetId: Long): MediaAssetEntity?

    @Update
    suspend fun updateMediaAssets(assets: List<MediaAssetEntity>)

    /**
     * IGNORE keeps the existing row when an id clashes instead of replacing it or throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMediaAssetsIfAbsent(assets: List<MediaAssetEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMediaAssetIfAbsent(asset: MediaAssetEntity)

    @Query("delete from media_asset where id = :id")
    suspend fun deleteMediaAssetById(id: Long)

    @Query("delete from media_asset where id in (:ids)")
    suspend fun deleteMediaAssetByIds(ids: List<Long>)

    @Query("delete from media_asset")
    suspend fun deleteAllMediaAssets()

    /**
     * Returns null on an empty table, since SQL min over no rows is NULL.
     */
    @Query("""select min(id) from media_asset""")
    suspend fun getMinMediaAssetId(): Long?
}
