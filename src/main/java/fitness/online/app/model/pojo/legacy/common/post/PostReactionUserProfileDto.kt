package fitness.online.app.model.pojo.legacy.common.post

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.post.PostReactionUserProfile

/**
 * Gson maps the JSON key "id" to userId. Names and avatar URL are nullable.
 */
class PostReactionUserProfileDto(
    @SerializedName("id")
    val userId: Long,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
) {
    fun toDomain(): PostReactionUserProfile = PostReactionUserProfile(userId, firstName, lastName, avatarUrl)
}
