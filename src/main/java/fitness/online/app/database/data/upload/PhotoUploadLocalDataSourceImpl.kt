/*
 * Adapts the DAO to the local data source interface. Reads are mapped row by row into domain
 * models, saves go through the entity mapper, and status updates and deletes pass the guid
 * straight to the DAO.
 */
package fitness.online.app.database.data.upload

import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus
import fitness.online.app.database.api.PhotoUploadLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class PhotoUploadLocalDataSourceImpl(
    private val dao: PhotoUploadDao,
    private val mapper: PhotoUploadEntityMapper,
) : PhotoUploadLocalDataSource {

    override fun observePhotoUploads(): Flow<List<PhotoUpload>> =
        dao.observeAll().map { it.map(mapper::mapToDomain) }

    override suspend fun savePhotoUpload(photo: PhotoUpload) {
        // A PhotoUpload whose id is already in the table makes the insert abort, and the exception
        // reaches the caller.
        dao.insertPhotoUpload(mapper.mapToEntity(photo))
    }

    @OptIn(ExperimentalUuidApi::class)
    override suspend fun setStatus(guid: Uuid, status: PhotoUploadStatus) {
        dao.updateStatusByGuid(guid, status.value)
    }

    @OptIn(ExperimentalUuidApi::class)
    override suspend fun deleteByGuid(guid: Uuid) {
        dao.deleteByGuid(guid)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
