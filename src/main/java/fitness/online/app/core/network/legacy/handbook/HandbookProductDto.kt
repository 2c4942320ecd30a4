/*
 * Holds one handbook food product as Gson reads it from JSON. Each property is filled from the
 * JSON key named in its @SerializedName, so Kotlin names such as categoryId or glycemiaIndex
 * differ from the wire names. The product links to other records in two ways: by numeric ids, such
 * as categoryId here and postProductId in each ingredient, and by the nested HandbookStatusDto and
 * HandbookProductIngredientDto types.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Every nutrient value is a nullable Float, and inflammatoryFactor is a nullable Int, so a key
 * that is missing or JSON null reads as null, not 0; callers must tell "not given" apart from a
 * real zero. title, description and photo may also be null. receipt is a plain list of strings.
 * ingredients lists the component entries, each naming another product by postProductId together
 * with a weight.
 */
class HandbookProductDto(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: HandbookStatusDto,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("calories") val calories: Float?,
    @SerializedName("proteins") val proteins: Float?,
    @SerializedName("cellulose") val cellulose: Float?,
    @SerializedName("carbohydrates") val carbohydrates: Float?,
    @SerializedName("cholesterol") val cholesterol: Float?,
    @SerializedName("fats") val fats: Float?,
    @SerializedName("monounsaturated_fats") val monounsaturatedFats: Float?,
    @SerializedName("saturated_fats") val saturatedFats: Float?,
    @SerializedName("trans_fatty_acids") val transFattyAcids: Float?,
    @SerializedName("polyunsaturated_fats") val polyunsaturatedFats: Float?,
    @SerializedName("beta_carotene") val betaCarotene: Float?,
    @SerializedName("vitamin_a") val vitaminA: Float?,
    @SerializedName("vitamin_b12") val vitaminB12: Float?,
    @SerializedName("vitamin_b6") val vitaminB6: Float?,
    @SerializedName("vitamin_c") val vitaminC: Float?,
    @SerializedName("vitamin_d") val vitaminD: Float?,
    @SerializedName("vitamin_e") val vitaminE: Float?,
    @SerializedName("riboflavin") val riboflavin: Float?,
    @SerializedName("iron") val iron: Float?,
    @SerializedName("potassium") val potassium: Float?,
    @SerializedName("calcium") val calcium: Float?,
    @SerializedName("magnesium") val magnesium: Float?,
    @SerializedName("cuprum") val cuprum: Float?,
    @SerializedName("natrium") val natrium: Float?,
    @SerializedName("phosphorus") val phosphorus: Float?,
    @SerializedName("zinc") val zinc: Float?,
    @SerializedName("glycemia_index") val glycemiaIndex: Float?,
    @SerializedName("density_of_calories_index") val densityOfCaloriesIndex: Float?,
    @SerializedName("inflammatory_factor") val inflammatoryFactor: Int?,
    @SerializedName("antioxidant") val antioxidant: Float?,
    @SerializedName("photo") val photo: String?,
    @SerializedName("receipt") val receipt: List<String>,
    @SerializedName("ingredients") val ingredients: List<HandbookProductIngredientDto>,
)
