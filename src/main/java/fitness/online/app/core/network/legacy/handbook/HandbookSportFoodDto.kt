/*
 * Describes one sport-food entry of the handbook as Gson reads it; it carries no nutrient values.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * title and description are declared non-null, while warning and photo are nullable and read as
 * null when their keys are absent.
 */
class HandbookSportFoodDto(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: HandbookStatusDto,
    @SerializedName("title") val title: String,
    @SerializedName("warning") val warning: String?,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("description") val description: String,
    @SerializedName("photo") val photo: String?,
)
