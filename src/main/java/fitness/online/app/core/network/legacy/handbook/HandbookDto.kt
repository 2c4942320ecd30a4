/*
 * Gson model of a whole handbook payload: a version and status plus flat lists of each entity
 * kind, such as tags, categories, exercises, products, sport foods, pharmacies, FAQs and product
 * tags, with entries carrying category ids.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

class HandbookDto(
    @SerializedName("version")
    val version: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("filter_tags")
    val filterTags: List<HandbookFilterTagDto>,
    @SerializedName("tags")
    val tags: List<HandbookTagDto>,
    @SerializedName("categories")
    val categories: List<HandbookCategoryDto>,
    @SerializedName("post_exercises")
    val exercises: List<HandbookExerciseDto>,
    @SerializedName("muscle_load_piecharts")
    val muscleLoadPiecharts: List<List<HandbookExerciseMuscleLoadDto>>?,
    @SerializedName("muscle_load_muscles")
    val muscleLoadMuscles: List<List<HandbookExerciseMuscleLoadDto>>?,
    @SerializedName("post_products")
    val products: List<HandbookProductDto>,
    @SerializedName("post_sport_foods")
    val sportFoods: List<HandbookSportFoodDto>,
    @SerializedName("post_pharmacies")
    val pharmacies: List<HandbookPharmacyDto>,
    @SerializedName("post_faqs")
    val faqs: List<HandbookFaqDto>,
    @SerializedName("post_product_tags")
    val productTags: List<HandbookProductTagDto>
)
