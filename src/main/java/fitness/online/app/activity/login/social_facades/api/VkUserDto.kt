/*
 * One user from users.get, as read by Gson; sex, bdate, photo_max_orig and has_photo are nullable
 * because a reply may leave them out.
 */
package fitness.online.app.activity.login.social_facades.api

import com.google.gson.annotations.SerializedName

data class VkUserDto(
    @SerializedName("id") val id: Long,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("sex") val sex: Int?, /* 1 - female, 2 - male */
    @SerializedName("bdate") val birthdate: String?,
    @SerializedName("photo_max_orig") val photoMaxOrig: String?,
    @SerializedName("has_photo") val hasPhoto: Int?,
)
