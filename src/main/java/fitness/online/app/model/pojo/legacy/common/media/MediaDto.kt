/*
 * Holds one media item as Gson reads it. Only the id is required, and every other field is
 * nullable so that the payload can leave it out.
 */
package fitness.online.app.model.pojo.legacy.common.media

import com.google.gson.annotations.SerializedName

/**
 * type keeps the raw media_type string; MediaTypeDto.fromString can turn it into an enum constant.
 */
data class MediaDto(
    @SerializedName("id")
    val mediaId: Long,

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("sequence")
    val sequence: Int? = null,

    @SerializedName("media")
    val media: String? = null,

    @SerializedName("ext")
    val ext: String? = null,

    @SerializedName("media_url")
    val mediaUrl: String? = null,

    @SerializedName("media_type")
    val type: String? = null,

    )
