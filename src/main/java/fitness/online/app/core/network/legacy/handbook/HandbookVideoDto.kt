/*
 * Holds the source strings for one handbook video: a master, a preview and HLS streams at five
 * heights from 240 to 1080.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any rendition the JSON omits reads as null, and a player must choose
 * among those present.
 */
class HandbookVideoDto(
    @SerializedName("master") val master: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("hls_240") val hls240: String?,
    @SerializedName("hls_360") val hls360: String?,
    @SerializedName("hls_480") val hls480: String?,
    @SerializedName("hls_720") val hls720: String?,
    @SerializedName("hls_1080") val hls1080: String?,
)
