/*
 * Writes one MealEntity on the given connection through DietDao_Impl's adapters; kind 0 runs the
 * update adapter's handle, and every other kind runs insert.
 */
package app.diet.db

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.diet.DietDao_Impl
import fitness.online.app.database.data.diet.MealEntity

class MealWriteAction(
    private val dao: DietDao_Impl,
    private val entity: MealEntity,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.__updateAdapterOfMealEntity.handle(connection, entity)
            else -> dao.__insertAdapterOfMealEntity.insert(connection, entity)
        }
    }
}
