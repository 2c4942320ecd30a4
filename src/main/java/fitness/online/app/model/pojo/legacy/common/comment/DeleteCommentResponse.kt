/*
 * Reply to a comment deletion, pairing the comment with a post as the server returns them.
 */
package fitness.online.app.model.pojo.legacy.common.comment

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.legacy.common.post.PostDto

class DeleteCommentResponse(
    @SerializedName("comment")
    val comment: CommentDto,
    @SerializedName("post")
    val post: PostDto
)
