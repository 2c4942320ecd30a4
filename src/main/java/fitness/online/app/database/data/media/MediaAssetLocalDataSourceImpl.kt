package fitness.online.app.database.data.media

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.database.api.MediaAssetLocalDataSource

internal class MediaAssetLocalDataSourceImpl(
    private val mediaAssetDao: MediaAssetDao,
) : MediaAssetLocalDataSource {


    override suspend fun getMediaAssetById(
        id: Long
    ): MediaAsset? {
        return mediaAssetDao.getMediaAssetById(id)
            ?.toDomain()
    }

    override suspend fun getAllMediaAssets(): List<MediaAsset> {
        // An empty result maps to an empty list, not null.
        return mediaAssetDao.getAllMediaAssets()
            .map { it.toDomain() }
    }

    override suspend fun saveMediaAsset(
        asset: MediaAsset
    ) {
        val entity = MediaAssetEntity.fromDomain(asset)
        mediaAssetDao.insertMediaAssetIfAbsent(entity)
    }

    override suspend fun saveMediaAssets(
        assets: List<MediaAsset>
    ) {
        // Every asset is converted before the DAO is called, so a conversion that throws stops the
        // whole batch before anything is written.
        val entities = assets.map { asset ->
            MediaAssetEntity.fromDomain(asset)
        }
        // The whole list goes to the DAO in one call, and an empty list is passed through
        // unchanged.
        mediaAssetDao.insertMediaAssetsIfAbsent(entities)
    }

    override suspend fun updateMediaAssets(
        assets: List<MediaAsset>
    ) {
        val entities = assets.map { asset ->
            MediaAssetEntity.fromDomain(asset)
        }
        mediaAssetDao.updateMediaAssets(entities)
    }


    override suspend fun deleteMediaAssetById(
        id: Long
    ) {
        mediaAssetDao.deleteMediaAssetById(id)
    }

    override suspend fun deleteMediaAssetByIds(
        ids: List<Long>
    ) {
        mediaAssetDao.deleteMediaAssetByIds(ids)
    }
}
