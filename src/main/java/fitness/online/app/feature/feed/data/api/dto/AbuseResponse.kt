package fitness.online.app.feature.feed.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Abuse response model
 */
data class AbuseResponse(
        @SerializedName("abuse")
        val abuse: AbuseDto? = null
)
