/*
 * Converts between the stored row and the domain PhotoUpload, copying id, guid and path unchanged
 * and turning status into its value string and back.
 */
package fitness.online.app.database.data.upload

import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.upload.PhotoUploadStatus

class PhotoUploadEntityMapper {

    fun mapToDomain(entity: PhotoUploadEntity): PhotoUpload =
        PhotoUpload(
            guid = entity.guid,
            path = entity.path,
            id = entity.id,
            status = PhotoUploadStatus.fromValue(entity.status),
        )

    fun mapToEntity(model: PhotoUpload): PhotoUploadEntity =
        PhotoUploadEntity(
            id = model.id,
            guid = model.guid,
            path = model.path,
            status = model.status.value,
        )
}
