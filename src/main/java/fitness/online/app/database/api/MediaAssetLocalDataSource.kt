/*
 * Suspend-only local store for media assets, with single and batch forms of save and delete and a
 * separate batch update.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.media.MediaAsset

interface MediaAssetLocalDataSource {
    /**
     * Nullable result, so callers must handle an id that is not stored.
     */
    suspend fun getMediaAssetById(id: Long): MediaAsset?

    suspend fun getAllMediaAssets(): List<MediaAsset>

    suspend fun saveMediaAsset(asset: MediaAsset)

    suspend fun saveMediaAssets(assets: List<MediaAsset>)

    suspend fun updateMediaAssets(assets: List<MediaAsset>)

    suspend fun deleteMediaAssetById(id: Long)

    suspend fun deleteMediaAssetByIds(ids: List<Long>)
}
