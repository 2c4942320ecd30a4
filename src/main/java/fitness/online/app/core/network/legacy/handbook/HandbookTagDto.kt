/*
 * Holds one handbook tag record as Gson reads it.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * updatedAt stays the raw JSON string, and no date parsing happens here. Unlike
 * HandbookProductTagDto, the type comes from "tag_type", and the record also carries weight and
 * status.
 */
class HandbookTagDto(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("weight") val weight: Int,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("tag_type") val tagType: String,
    @SerializedName("status") val status: HandbookStatusDto,
)
