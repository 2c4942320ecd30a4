/*
 * Gson response body holding the users who disliked a post, read from the "dislikes" key.
 */
package fitness.online.app.model.api.likes

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.post.PostReactionUserProfileDto

class PostDislikesResponse(
    @SerializedName("dislikes")
    val dislikes: List<PostReactionUserProfileDto> = listOf()
)
