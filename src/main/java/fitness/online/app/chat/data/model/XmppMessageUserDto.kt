/*
 * Describes a message sender in JSON: an id, with the first name, last name and avatar URL each
 * allowed to be null.
 */
package fitness.online.app.chat.data.model

import com.google.gson.annotations.SerializedName

class XmppMessageUserDto(
    @SerializedName("id")
    val userId: Long,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?
)
