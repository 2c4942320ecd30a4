/*
 * Searches the products table by optional category, title fragment and inclusive lower and upper
 * bounds on seven nutrient columns, and maps each matching row to a product entity. Every
 * criterion is bound to two placeholders, so a null criterion switches its condition off and a set
 * one applies it. Results are sorted by title without regard to case. The DAO passed in is used
 * only for its type converter, which turns the stored receipt text into the entity's receipt
 * field.
 */
package app.database.queries4

import androidx.sqlite.SQLiteConnection

import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity

import java.util.ArrayList

/**
 * Each min and max pair is an inclusive range on one column, and either end may be null to leave
 * that side open; with every argument null the query returns every product.
 */
class ProductSearchQuery(
    val categoryId: Long?,
    val title: String?,
    val minCalories: Float?,
    val maxCalories: Float?,
    val minProteins: Float?,
    val maxProteins: Float?,
    val minCarbohydrates: Float?,
    val maxCarbohydrates: Float?,
    val minFats: Float?,
    val maxFats: Float?,
    val minSaturatedFats: Float?,
    val maxSaturatedFats: Float?,
    val minCellulose: Float?,
    val maxCellulose: Float?,
    val minGlycemiaIndex: Float?,
    val maxGlycemiaIndex: Float?,
    val dao: HandbookProductDao_Impl
) : (SQLiteConnection) -> List<HandbookProductEntity> {

    /**
     * The statement has 32 placeholders in sixteen pairs: pair k sits at indices 2k-1 and 2k and
     * gets the same value, as the binding below does.
     */
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<HandbookProductEntity> =
        connection.prepare(
            "\n        SELECT * FROM products\n        WHERE (? IS NULL OR category_id = ?)\n          AND (? IS NULL OR title LIKE '%' || ? || '%' COLLATE NOCASE)\n          AND (? IS NULL OR calories >= ?)\n          AND (? IS NULL OR calories <= ?)\n          AND (? IS NULL OR proteins >= ?)\n          AND (? IS NULL OR proteins <= ?)\n          AND (? IS NULL OR carbohydrates >= ?)\n          AND (? IS NULL OR carbohydrates <= ?)\n          AND (? IS NULL OR fats >= ?)\n          AND (? IS NULL OR fats <= ?)\n          AND (? IS NULL OR saturated_fats >= ?)\n          AND (? IS NULL OR saturated_fats <= ?)\n          AND (? IS NULL OR cellulose >= ?)\n          AND (? IS NULL OR cellulose <= ?)\n          AND (? IS NULL OR glycemia_index >= ?)\n          AND (? IS NULL OR glycemia_index <= ?)\n        ORDER BY title COLLATE NOCASE\n        "
        ).use { st ->
            // идём в том же порядке, что и в SQL-строке
            categoryId?.let { st.bindLong(1, it) } ?: st.bindNull(1)
            // Each bind call returns Unit, not null, so the elvis branch runs only when the
            // criterion itself is null; for categoryId 7, both index 1 and index 2 get 7.
            categoryId?.let { st.bindLong(2, it) } ?: st.bindNull(2)

            // Title fills indices 3 and 4: index 3 is only tested for null, and index 4 is wrapped
            // in % on both sides, so 'oat' matches any title containing it, such as 'Rolled oats'.
            title?.let {
                st.bindText(3, it); st.bindText(4, it)
            } ?: run {
                st.bindNull(3)
                st.bindNull(4)
            }

            // Bounds are Float but bound as Double, so SQLite compares them as real numbers;
            // minCalories 100 binds 100.0 at 5 and 6 and keeps rows with calories of 100 or more.
            minCalories?.let { st.bindDouble(5, it.toDouble()); st.bindDouble(6, it.toDouble()) }
                ?: run { st.bindNull(5); st.bindNull(6) }

            // Upper bounds are inclusive too: maxCalories 250 with minCalories 100 keeps calories
            // from 100 through 250, and a min above the max leaves no rows.
            maxCalories?.let { st.bindDouble(7, it.toDouble()); st.bindDouble(8, it.toDouble()) }
                ?: run { st.bindNull(7); st.bindNull(8) }

            minProteins?.let { st.bindDouble(9, it.toDouble()); st.bindDouble(10, it.toDouble()) }
                ?: run { st.bindNull(9); st.bindNull(10) }

            maxProteins?.let { st.bindDouble(11, it.toDouble()); st.bindDouble(12, it.toDouble()) }
                ?: run { st.bindNull(11); st.bindNull(12) }

            // Indices grow by two per bound in the SQL's order: the protein pairs took 9 to 12,
            // carbohydrates take 13 to 16.
            minCarbohydrates?.let { st.bindDouble(13, it.toDouble()); st.bindDouble(14, it.toDouble()) }
                ?: run { st.bindNull(13); st.bindNull(14) }

            maxCarbohydrates?.let { st.bindDouble(15, it.toDouble()); st.bindDouble(16, it.toDouble()) }
                ?: run { st.bindNull(15); st.bindNull(16) }

            minFats?.let { st.bindDouble(17, it.toDouble()); st.bindDouble(18, it.toDouble()) }
                ?: run { st.bindNull(17); st.bindNull(18) }

            maxFats?.let { st.bindDouble(19, it.toDouble()); st.bindDouble(20, it.toDouble()) }
                ?: run { st.bindNull(19); st.bindNull(20) }

            // These pairs, 21 to 24, filter the saturated_fats column and are separate from the
            // fats pairs at 17 to 20.
            minSaturatedFats?.let { st.bindDouble(21, it.toDouble()); st.bindDouble(22, it.toDouble()) }
                ?: run { st.bindNull(21); st.bindNull(22) }

            maxSaturatedFats?.let { st.bindDouble(23, it.toDouble()); st.bindDouble(24, it.toDouble()) }
                ?: run { st.bindNull(23); st.bindNull(24) }

            minCellulose?.let { st.bindDouble(25, it.toDouble()); st.bindDouble(26, it.toDouble()) }
                ?: run { st.bindNull(25); st.bindNull(26) }

            maxCellulose?.let { st.bindDouble(27, it.toDouble()); st.bindDouble(28, it.toDouble()) }
                ?: run { st.bindNull(27); st.bindNull(28) }

            // Glycemia index bounds take the last four placeholders, 29 to 32; a filter added at
            // the end of the WHERE clause would take 33 and 34, while one inserted earlier shifts
            // every index after it.
            minGlycemiaIndex?.let { st.bindDouble(29, it.toDouble()); st.bindDouble(30, it.toDouble()) }
                ?: run { st.bindNull(29); st.bindNull(30) }

            maxGlycemiaIndex?.let { st.bindDouble(31, it.toDouble()); st.bindDouble(32, it.toDouble()) }
                ?: run { st.bindNull(31); st.bindNull(32) }

            // Indices are resolved by column name once before the loop, so each row is read by
            // position; a column missing from products throws here before any row is mapped.
            val idIdx = androidx.room.util.getColumnIndexOrThrow(st, "id")
            val catIdx = androidx.room.util.getColumnIndexOrThrow(st, "category_id")
            val titleIdx = androidx.room.util.getColumnIndexOrThrow(st, "title")
            val descIdx = androidx.room.util.getColumnIndexOrThrow(st, "description")
            val calIdx = androidx.room.util.getColumnIndexOrThrow(st, "calories")
            val protIdx = androidx.room.util.getColumnIndexOrThrow(st, "proteins")
            val celIdx = androidx.room.util.getColumnIndexOrThrow(st, "cellulose")
            val carbsIdx = androidx.room.util.getColumnIndexOrThrow(st, "carbohydrates")
            // Cholesterol, fatty acid, vitamin, mineral and the remaining index columns are never
            // filtered on; they only fill the entity.
            val chollrlIdx = androidx.room.util.getColumnIndexOrThrow(st, "cholesterol")
            val fatIdx = androidx.room.util.getColumnIndexOrThrow(st, "fats")
            val monoIdx = androidx.room.util.getColumnIndexOrThrow(st, "monounsaturated_fats")
            val satIdx = androidx.room.util.getColumnIndexOrThrow(st, "saturated_fats")
            val transIdx = androidx.room.util.getColumnIndexOrThrow(st, "trans_fatty_acids")
            val polyIdx = androidx.room.util.getColumnIndexOrThrow(st, "polyunsaturated_fats")
            val caretinIdx = androidx.room.util.getColumnIndexOrThrow(st, "beta_carotene")
            val vitAIdx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_a")
            val vitB12Idx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_b12")
            val vitB6Idx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_b6")
            val vitCIdx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_c")
            val vitDIdx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_d")
            val vitEIdx = androidx.room.util.getColumnIndexOrThrow(st, "vitamin_e")
            val ribIdx = androidx.room.util.getColumnIndexOrThrow(st, "riboflavin")
            val ironIdx = androidx.room.util.getColumnIndexOrThrow(st, "iron")
            val potIdx = androidx.room.util.getColumnIndexOrThrow(st, "potassium")
            val calcIdx = androidx.room.util.getColumnIndexOrThrow(st, "calcium")
            val magnIdx = androidx.room.util.getColumnIndexOrThrow(st, "magnesium")
            val cupreIdx = androidx.room.util.getColumnIndexOrThrow(st, "cuprum")
            val natrIdx = androidx.room.util.getColumnIndexOrThrow(st, "natrium")
            val phosIdx = androidx.room.util.getColumnIndexOrThrow(st, "phosphorus")
            val zincIdx = androidx.room.util.getColumnIndexOrThrow(st, "zinc")
            val gliIdx = androidx.room.util.getColumnIndexOrThrow(st, "glycemia_index")
            val densIdx = androidx.room.util.getColumnIndexOrThrow(st, "density_of_calories_index")
            // inflammatory_factor is the only column read as an integer, narrowed from Long to the
            // entity's Int.
            val infIdx = androidx.room.util.getColumnIndexOrThrow(st, "inflammatory_factor")
            val antIdx = androidx.room.util.getColumnIndexOrThrow(st, "antioxidant")
            val photoIdx = androidx.room.util.getColumnIndexOrThrow(st, "photo")
            val receiptIdx = androidx.room.util.getColumnIndexOrThrow(st, "receipt")

            val list = ArrayList<HandbookProductEntity>()
            // Each step moves to the next matching row in title order; numeric columns are read as
            // Double and narrowed to Float, description is the only column checked for null, and
            // receipt text goes through the DAO's type converter.
            while (st.step()) {
                list.add(
                    HandbookProductEntity(
                        id = st.getLong(idIdx),
                        categoryId = st.getLong(catIdx),
                        title = st.getText(titleIdx),
                        description = if (st.isNull(descIdx)) null else st.getText(descIdx),
                        calories = st.getDouble(calIdx).toFloat(),
                        proteins = st.getDouble(protIdx).toFloat(),
                        cellulose = st.getDouble(celIdx).toFloat(),
                        carbohydrates = st.getDouble(carbsIdx).toFloat(),
                        cholesterol = st.getDouble(chollrlIdx).toFloat(),
                        fats = st.getDouble(fatIdx).toFloat(),
                        monounsaturatedFats = st.getDouble(monoIdx).toFloat(),
                        saturatedFats = st.getDouble(satIdx).toFloat(),
                        transFattyAcids = st.getDouble(transIdx).toFloat(),
                        polyunsaturatedFats = st.getDouble(polyIdx).toFloat(),
                        betaCarotene = st.getDouble(caretinIdx).toFloat(),
                        vitaminA = st.getDouble(vitAIdx).toFloat(),
                        vitaminB12 = st.getDouble(vitB12Idx).toFloat(),
                        vitaminB6 = st.getDouble(vitB6Idx).toFloat(),
                        vitaminC = st.getDouble(vitCIdx).toFloat(),
                        vitaminD = st.getDouble(vitDIdx).toFloat(),
                        vitaminE = st.getDouble(vitEIdx).toFloat(),
                        riboflavin = st.getDouble(ribIdx).toFloat(),
                        iron = st.getDouble(ironIdx).toFloat(),
                        potassium = st.getDouble(potIdx).toFloat(),
                        calcium = st.getDouble(calcIdx).toFloat(),
                        magnesium = st.getDouble(magnIdx).toFloat(),
                        cuprum = st.getDouble(cupreIdx).toFloat(),
                        natrium = st.getDouble(natrIdx).toFloat(),
                        phosphorus = st.getDouble(phosIdx).toFloat(),
                        zinc = st.getDouble(zincIdx).toFloat(),
                        glycemiaIndex = st.getDouble(gliIdx).toFloat(),
                        densityOfCaloriesIndex = st.getDouble(densIdx).toFloat(),
                        inflammatoryFactor = st.getLong(infIdx).toInt(),
                        antioxidant = st.getDouble(antIdx).toFloat(),
                        photoUrl = st.getText(photoIdx),
                        receipt = dao.__typeConverter.value.toStringList(st.getText(receiptIdx))
                    )
                )
            }
            // An empty list, not null, comes back when no product matches; use closes the
            // statement once the list is built.
            list
        }
}
