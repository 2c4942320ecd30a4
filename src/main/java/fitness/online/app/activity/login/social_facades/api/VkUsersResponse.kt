/*
 * Top-level users.get reply, whose response array holds the returned users and may be empty.
 */
package fitness.online.app.activity.login.social_facades.api

import com.google.gson.annotations.SerializedName

data class VkUsersResponse(
    @SerializedName("response") val response: List<VkUserDto>
)
