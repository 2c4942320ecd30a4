/*
 * Gson shape of the bot limit response; the reset time may be absent.
 */
package fitness.online.app.core.network.internal.feature.chat

import com.google.gson.annotations.SerializedName

class SupportBotLimitDto(
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("limit_reset_time") val resetTime: Long?
)
