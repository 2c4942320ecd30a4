/*
 * Links a product to the products it is made of, with a weight for each ingredient.
 */
package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * With the composite key, each product–ingredient pair can appear only once. The separate indices
 * make lookups fast in either direction: the ingredients of a product, or the products that use an
 * ingredient.
 */
@Entity(
    tableName = "handbook_product_ingredient",
    primaryKeys = ["product_id", "ingredient_product_id"],
    indices = [
        Index("product_id"),
        Index("ingredient_product_id")
    ]
)
data class HandbookProductIngredientEntity(
    @ColumnInfo(name = "product_id")
    val productId: Long,
    @ColumnInfo(name = "ingredient_product_id")
    val ingredientProductId: Long,
    @ColumnInfo(name = "weight")
    val weight: Float
)
