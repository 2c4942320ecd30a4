/*
 * Tracks photo uploads by Uuid guid: the caller saves an upload, moves it through
 * PhotoUploadStatus values with setStatus, and removes it by guid or clears all of them.
 * observePhotoUploads streams the current list.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus
import kotlinx.coroutines.flow.Flow
import kotlin.uuid.Uuid

interface PhotoUploadLocalDataSource {
    fun observePhotoUploads(): Flow<List<PhotoUpload>>

    suspend fun savePhotoUpload(photo: PhotoUpload)

    suspend fun setStatus(guid: Uuid, status: PhotoUploadStatus)

    suspend fun deleteByGuid(guid: Uuid)

    suspend fun deleteAll()
}
