/*
 * Defines the Room table that holds one handbook product per row, with its title, category,
 * optional description, photo URL, a recipe-like list of strings and a long set of nutrient
 * values. Every nutrient is a Float column, except `inflammatory_factor`, which is an Int. Room
 * can store the `receipt` list only through a type converter for `List<String>`. A few column
 * names are kept as constants in the companion object so that code elsewhere can refer to them by
 * name.
 */
package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite index serves queries that filter on title and category together, and the two
 * single-column indices serve filters on either column alone.
 */
@Entity(
    tableName = "handbook_product",
    indices = [
        Index("title", "category_id"),
        Index("title"),
        Index("category_id")
    ]
)
data class HandbookProductEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = COLUMN_CALORIES)
    val calories: Float,
    @ColumnInfo(name = COLUMN_PROTEINS)
    val proteins: Float,
    @ColumnInfo(name = COLUMN_CELLULOSE)
    val cellulose: Float,
    @ColumnInfo(name = COLUMN_CARBOHYDRATES)
    val carbohydrates: Float,
    @ColumnInfo(name = "cholesterol")
    val cholesterol: Float,
    @ColumnInfo(name = COLUMN_FATS)
    val fats: Float,
    @ColumnInfo(name = "monounsaturated_fats")
    val monounsaturatedFats: Float,
    @ColumnInfo(name = COLUMN_SATURATED_FATS)
    val saturatedFats: Float,
    @ColumnInfo(name = "trans_fatty_acids")
    val transFattyAcids: Float,
    @ColumnInfo(name = "polyunsaturated_fats")
    val polyunsaturatedFats: Float,
    @ColumnInfo(name = "beta_carotene")
    val betaCarotene: Float,
    @ColumnInfo(name = "vitamin_a")
    val vitaminA: Float,
    @ColumnInfo(name = "vitamin_b12")
    val vitaminB12: Float,
    @ColumnInfo(name = "vitamin_b6")
    val vitaminB6: Float,
    @ColumnInfo(name = "vitamin_c")
    val vitaminC: Float,
    @ColumnInfo(name = "vitamin_d")
    val vitaminD: Float,
    @ColumnInfo(name = "vitamin_e")
    val vitaminE: Float,
    @ColumnInfo(name = "riboflavin")
    val riboflavin: Float,
    @ColumnInfo(name = "iron")
    val iron: Float,
    @ColumnInfo(name = "potassium")
    val potassium: Float,
    @ColumnInfo(name = "calcium")
    val calcium: Float,
    @ColumnInfo(name = "magnesium")
    val magnesium: Float,
    @ColumnInfo(name = "cuprum")
    val cuprum: Float,
    @ColumnInfo(name = "natrium")
    val natrium: Float,
    @ColumnInfo(name = "phosphorus")
    val phosphorus: Float,
    @ColumnInfo(name = "zinc")
    val zinc: Float,
    @ColumnInfo(name = COLUMN_GLYCEMIA_INDEX)
    val glycemiaIndex: Float,
    @ColumnInfo(name = "density_of_calories_index")
    val densityOfCaloriesIndex: Float,
    @ColumnInfo(name = "inflammatory_factor")
    val inflammatoryFactor: Int,
    @ColumnInfo(name = "antioxidant")
    val antioxidant: Float,
    @ColumnInfo(name = "photo_url")
    val photoUrl: String,
    @ColumnInfo("receipt")
    val receipt: List<String>
) {
    // These constants are the column names themselves, so changing one renames the column and
    // changes the table schema, not just a label.
    companion object {
        const val COLUMN_CALORIES = "calories"
        const val COLUMN_PROTEINS = "proteins"
        const val COLUMN_CELLULOSE = "cellulose"
        const val COLUMN_CARBOHYDRATES = "carbohydrates"
        const val COLUMN_FATS = "fats"
        const val COLUMN_SATURATED_FATS = "saturated_fats"
        const val COLUMN_GLYCEMIA_INDEX = "glycemia_index"
    }
}
