/*
 * Gson shape for a page of posts: the posts, the short user records they refer to, and blacklist
 * records, which are nullable because the key may be absent.
 */
package fitness.online.app.model.pojo.legacy.common.post

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.model.api.user.UserShortResponse

class PostsResponse(
    @SerializedName("users")
    val users: List<UserShortResponse>,
    @SerializedName("posts")
    val posts: List<PostDto>,
    @SerializedName("blacklist_records")
    val blackListRecords: List<BlockedUserRecordDto>?
)
