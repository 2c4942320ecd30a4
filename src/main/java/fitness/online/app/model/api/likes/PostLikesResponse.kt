/*
 * Gson response body holding the users who liked a post, read from the "likes" key.
 */
package fitness.online.app.model.api.likes

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.post.PostReactionUserProfileDto

class PostLikesResponse(
    @SerializedName("likes")
    val likes: List<PostReactionUserProfileDto> = listOf()
)
