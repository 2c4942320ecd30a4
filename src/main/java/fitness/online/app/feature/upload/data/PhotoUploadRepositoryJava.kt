/*
 * Lets code that cannot use coroutines work with PhotoUploadRepository. The upload stream is
 * turned into an RxJava 2 Observable, and each write blocks the calling thread with runBlocking
 * until the suspend call returns. Write failures are caught and logged through Timber rather than
 * thrown, so callers get no sign that a save, delete or status change failed.
 */
package fitness.online.app.feature.upload.data

import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus
import fitness.online.app.core.extensions.coRunCatching
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.uuid.Uuid

class PhotoUploadRepositoryJava(private val repository: PhotoUploadRepository) {

    fun observePhotoUploads(): Observable<List<PhotoUpload>> {
        return repository.observePhotoUploads().asObservable()
    }

    fun savePhotoUpload(photo: PhotoUpload) {
        runBlocking {
            coRunCatching { repository.savePhotoUpload(photo) }
                .onFailure { Timber.e(it, "Failed to save photo upload") }
        }
    }

    fun deleteByGuid(guid: Uuid) {
        runBlocking {
            coRunCatching { repository.deleteByGuid(guid) }
                .onFailure { Timber.e(it, "Failed to delete photo upload") }
        }
    }

    fun setStatus(guid: Uuid, status: PhotoUploadStatus) {
        runBlocking {
            coRunCatching { repository.setStatus(guid, status) }
                .onFailure { Timber.e(it, "Failed to update photo upload status") }
        }
    }
}
