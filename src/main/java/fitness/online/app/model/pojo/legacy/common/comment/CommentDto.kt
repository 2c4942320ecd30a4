/*
 * Gson model of one comment from the server, with each JSON key bound to a property through
 * SerializedName. Only updateTimeStamp can be reassigned after parsing, and body defaults to null.
 */
package fitness.online.app.model.pojo.legacy.common.comment

import com.google.gson.annotations.SerializedName
import java.time.Instant

class CommentDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("updateTimeStamp")
    var updateTimeStamp: Long,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: Instant,
    @SerializedName("body")
    val body: String? = null
)
