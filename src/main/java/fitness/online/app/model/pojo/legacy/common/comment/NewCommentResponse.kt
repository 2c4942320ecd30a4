/*
 * Reply to posting a comment, carrying the new comment together with a post object.
 */
package fitness.online.app.model.pojo.legacy.common.comment

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.post.PostDto

class NewCommentResponse(
    @SerializedName("comment")
    val comment: CommentDto,
    @SerializedName("post")
    val post: PostDto
)
