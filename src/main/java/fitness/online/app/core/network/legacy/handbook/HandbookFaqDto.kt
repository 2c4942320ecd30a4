/*
 * Gson model of one handbook FAQ entry, carrying plain and HTML forms of its description and
 * warning, its category id, and optional photos.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookFaqDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: HandbookStatusDto,
    @SerializedName("title")
    val title: String,
    @SerializedName("category_id")
    val categoryId: Long,
    @SerializedName("description")
    val description: String,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("warning_html")
    val warningHtml: String?,
    @SerializedName("description_html")
    val descriptionHtml: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("background_photo")
    val backgroundPhoto: String?
)
