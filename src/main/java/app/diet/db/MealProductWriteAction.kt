/*
 * Writes one MealProductEntity on the given connection through DietDao_Impl's adapters: kind 0
 * runs the update adapter's handle, and any other kind runs the insert adapter's insert.
 */
package app.diet.db

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.diet.DietDao_Impl
import fitness.online.app.database.data.diet.MealProductEntity

class MealProductWriteAction(
    private val dao: DietDao_Impl,
    private val entity: MealProductEntity,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.__updateAdapterOfMealProductEntity.handle(connection, entity)
            else -> dao.__insertAdapterOfMealProductEntity.insert(connection, entity)
        }
    }
}
