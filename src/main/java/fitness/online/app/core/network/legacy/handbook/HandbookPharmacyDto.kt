/*
 * Gson model of a handbook pharmacy entry: id, status, title, optional warning, its category id,
 * description and an optional photo.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Has no no-arg constructor, so Gson fills fields reflectively and non-null types are not
 * enforced.
 */
class HandbookPharmacyDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: HandbookStatusDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("category_id")
    val categoryId: Long,
    @SerializedName("description")
    val description: String,
    @SerializedName("photo")
    val photo: String?
)
