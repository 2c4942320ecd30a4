/*
 * Holds one photo queued for upload, and @JvmOverloads lets Java callers omit id and status.
 */
package fitness.online.app.core.domain.model.upload

import kotlin.uuid.Uuid

data class PhotoUpload @JvmOverloads constructor(
    val guid: Uuid,
    val path: String,
    val id: Long = 0,
    val status: PhotoUploadStatus = PhotoUploadStatus.NEW,
)
