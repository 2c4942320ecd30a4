/*
 * Holds one product tag as Gson reads it; the JSON key "type" fills tagType.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookProductTagDto(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("type") val tagType: String,
)
