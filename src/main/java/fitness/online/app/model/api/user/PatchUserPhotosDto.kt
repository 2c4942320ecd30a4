/*
 * Builds a Gson request body that nests a list of photo ids under "user". The inner field name is
 * chosen from the photo type. The PhotoIdsDto subtype is picked once, at construction, so the
 * serialized shape is fixed for the lifetime of the object.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

/**
 * Dto that wraps [PhotoIdsDto]
 */
class PatchUserPhotosDto(
    photoIds: List<Long>,
    photoType: UserPhotoType
) {
    /**
     * With ids [1, 2] and ACHIEVEMENT this serializes as user.client_achievement_photo_ids = [1,
     * 2], and with USER the key is photo_ids. The when has no else branch, so a new UserPhotoType
     * value fails to compile until a branch is added.
     */
    @SerializedName("user")
    val patchUserPhotosIds: PhotoIdsDto = when (photoType) {
        UserPhotoType.USER -> {
            PhotoIdsDto.UserPhotosIds(photoIds)
        }

        UserPhotoType.ACHIEVEMENT -> {
            PhotoIdsDto.UserAchievementPhotosIds(photoIds)
        }
    }


    /**
     * Dto to patch photo ids
     */
    interface PhotoIdsDto {

        /**
         * User photos ids list
         */
        class UserPhotosIds(
            @SerializedName("photo_ids")
            val photoIds: List<Long>
        ) : PhotoIdsDto

        /**
         * User Achievement photos ids list
         */
        class UserAchievementPhotosIds(
            @SerializedName("client_achievement_photo_ids")
            val photoIds: List<Long>
        ) : PhotoIdsDto
    }
}
