/*
 * Gson model of the support bot limit: an active flag and an optional Long reset time.
 */
package fitness.online.app.chat.data.supportbot.remote

import com.google.gson.annotations.SerializedName

class SupportBotLimitDto(

    @SerializedName("active")
    val isActive: Boolean,

    @SerializedName("limit_reset_time")
    val resetTime: Long?,
)
