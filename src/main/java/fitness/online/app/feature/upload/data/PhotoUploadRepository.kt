/*
 * Passes each photo-upload operation straight to PhotoUploadLocalDataSource without adding logic,
 * so reads come out as a Flow and writes as suspend functions.
 */
package fitness.online.app.feature.upload.data

import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus
import fitness.online.app.database.api.PhotoUploadLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlin.uuid.Uuid

class PhotoUploadRepository(
    private val localDataSource: PhotoUploadLocalDataSource
) {

    /**
     * PhotoUploadRepositoryJava turns this Flow into an RxJava Observable for callers that don't
     * use coroutines.
     */
    fun observePhotoUploads(): Flow<List<PhotoUpload>> {
        return localDataSource.observePhotoUploads()
    }

    suspend fun savePhotoUpload(photo: PhotoUpload) {
        localDataSource.savePhotoUpload(photo)
    }

    suspend fun deleteByGuid(guid: Uuid) {
        localDataSource.deleteByGuid(guid)
    }

    suspend fun deleteAll() {
        localDataSource.deleteAll()
    }

    suspend fun setStatus(guid: Uuid, status: PhotoUploadStatus) {
        localDataSource.setStatus(guid, status)
    }
}
