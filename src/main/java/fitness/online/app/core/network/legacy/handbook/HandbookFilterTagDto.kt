/*
 * Gson model of a filter tag with its title, type, weight and status; the JSON key type maps to
 * tagType.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookFilterTagDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val tagType: String,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("status")
    val status: HandbookStatusDto
)
