/*
 * Gson model of one handbook category as the server sends it: title, status, weight, several photo
 * fields split by gender and light or dark theme, and an optional parent id.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Has no no-arg constructor, so Gson fills fields reflectively and the non-null Kotlin types are
 * not checked against the JSON.
 */
class HandbookCategoryDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    val status: HandbookStatusDto,
    @SerializedName("post_type")
    val postType: String?,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("background_photo")
    val backgroundPhoto: String?,
    @SerializedName("male_background_photo_light")
    val backgroundPhotoMaleLight: String?,
    @SerializedName("male_background_photo_dark")
    val backgroundPhotoMaleDark: String?,
    @SerializedName("female_background_photo_light")
    val backgroundPhotoFemaleLight: String?,
    @SerializedName("female_background_photo_dark")
    val backgroundPhotoFemaleDark: String?,
    @SerializedName("parent_id")
    val parentId: Long?
)
