/*
 * Builds a Gson request body that nests a list of photo ids under "user", choosing the JSON key by
 * photo type.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.realm.common.user.UserFull

class PatchUserPhotosBodyWrapper(
    photoIds: List<Int>,
    photoType: UserFull.PhotoType
) {

    /**
     * Gson writes the runtime class, so ids [3, 5] with ACHIEVEMENT become
     * {"user":{"client_achievement_photo_ids":[3,5]}}. The when covers every PhotoType, so a new
     * type won't compile until it is mapped here.
     */
    @SerializedName("user")
    val patchUserPhotosIds: PatchUserBody = when (photoType) {
        UserFull.PhotoType.USER -> PatchUserBody.UserPhotosIds(photoIds)
        UserFull.PhotoType.ACHIEVEMENT -> PatchUserBody.UserAchievementPhotosIds(photoIds)
    }

    interface PatchUserBody {
        class UserPhotosIds(@SerializedName("photo_ids") val photoIds: List<Int>) : PatchUserBody
        class UserAchievementPhotosIds(
            @SerializedName("client_achievement_photo_ids") val photoIds: List<Int>
        ) : PatchUserBody
    }
}
