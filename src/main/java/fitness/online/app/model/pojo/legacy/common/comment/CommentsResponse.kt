/*
 * Gson model of a comments reply that holds the comment list, along with short user records and
 * blacklist records. Both of the extra lists are nullable because the reply may omit those keys.
 */
package fitness.online.app.model.pojo.legacy.common.comment

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.model.api.user.UserShortResponse

class CommentsResponse(
    @SerializedName("users")
    val users: List<UserShortResponse>?,
    @SerializedName("comments")
    val comments: List<CommentDto>,
    @SerializedName("blacklist_records")
    val blackListRecords: List<BlockedUserRecordDto>?,
)
