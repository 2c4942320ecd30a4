/*
 * Runs one relation-loading call on DietDao_Impl for a sparse array keyed by long id, on the
 * connection it was built with; kind chooses which relationship is fetched and how the untyped map
 * is cast.
 */
package app.diet.db

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.diet.DietDao_Impl
import fitness.online.app.database.data.diet.MealProductWithProductJoin
import fitness.online.app.database.data.diet.MealWithProductJoin

class DietRelationLoadAction(
    private val dao: DietDao_Impl,
    private val connection: SQLiteConnection,
    private val kind: Int,
) : (LongSparseArray<*>) -> Unit {
    /**
     * The generic casts cannot be checked at runtime, so a map with the wrong value type fails
     * only when its values are later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: LongSparseArray<*>) {
        when (kind) {
            // Kind 0 expects a list of meals per key; any other kind expects one meal-product join
            // per key.
            0 -> dao.fetchMealsRelationship(
                connection,
                map as LongSparseArray<MutableList<MealWithProductJoin>>
            )
            else -> dao.fetchMealProductsRelationship(
                connection,
                map as LongSparseArray<MealProductWithProductJoin>
            )
        }
    }
}
