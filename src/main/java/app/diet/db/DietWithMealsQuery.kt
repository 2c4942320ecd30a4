/*
 * Runs the diet-by-course query on a given SQLite connection and returns at most one
 * DietWithMealsJoin, or null when no row matches. The statement is stepped in two passes. The
 * first pass puts each course_id as a key in a sparse array of empty meal lists, and
 * dao.populateMealsForCourses then fills those lists. After a reset, the second pass reads the
 * first row into a DietEntity and pairs it with its list. The statement is closed in finally on
 * every path.
 */
package app.diet.db

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.data.diet.DietDao_Impl
import fitness.online.app.database.data.diet.DietEntity
import fitness.online.app.database.data.diet.DietWithMealsJoin
import fitness.online.app.database.data.diet.MealWithProductJoin

class DietWithMealsQuery(
    private val courseId: Long,
    private val dao: DietDao_Impl,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val _sql: String = "SELECT * FROM diet WHERE course_id = ?"
        val _statement: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        try {
            // Binds courseId to the single placeholder; SQLite argument indices start at 1.
            _statement.bindLong(_argIndex, courseId)
            // Column indices are resolved by name once before stepping, so a missing column throws
            // here rather than while rows are read.
            val _columnIndexOfCourseId: Int =
                getColumnIndexOrThrow(_statement, "course_id")
            val _columnIndexOfDietId: Int =
                getColumnIndexOrThrow(_statement, "diet_id")
            val _columnIndexOfCommonAdvices: Int =
                getColumnIndexOrThrow(_statement, "common_advices")
            val _columnIndexOfTotalEnergyValue: Int =
                getColumnIndexOrThrow(_statement, "total_energy_value")
            val _columnIndexOfProteinAmount: Int =
                getColumnIndexOrThrow(_statement, "protein_amount")
            val _columnIndexOfFatAmount: Int =
                getColumnIndexOrThrow(_statement, "fat_amount")
            val _columnIndexOfCarbohydrateAmount: Int =
                getColumnIndexOrThrow(_statement, "carbohydrate_amount")
            val _result: DietWithMealsJoin?
            val _collectionMeals: LongSparseArray<MutableList<MealWithProductJoin>> =
                LongSparseArray<MutableList<MealWithProductJoin>>()
            // First pass: each distinct course_id gets one empty list, and duplicate rows add no
            // keys. With one bound courseId, this yields at most one key.
            while (_statement.step()) {
                val _key: Long = _statement.getLong(_columnIndexOfCourseId)
                if (!_collectionMeals.containsKey(_key)) {
                    _collectionMeals.put(_key, mutableListOf<MealWithProductJoin>())
                }
            }
            // reset rewinds the statement to its first row while keeping the bound courseId, so
            // the second pass reads the same result set.
            _statement.reset()
            // Meals are loaded between the two passes so that the map is filled before any row is
            // built from it.
            dao.populateMealsForCourses(connection, _collectionMeals)
            // Only the first matching row is read; any further matching rows are ignored.
            if (_statement.step()) {
                val _tmpCourseId: Long
                _tmpCourseId = _statement.getLong(_columnIndexOfCourseId)
                val _tmpDietId: Int
                // diet_id is read as a Long and narrowed with toInt, so a value outside the Int
                // range wraps around.
                _tmpDietId = _statement.getLong(_columnIndexOfDietId).toInt()
                val _tmpCommonAdvices: String?
                if (_statement.isNull(_columnIndexOfCommonAdvices)) {
                    _tmpCommonAdvices = null
                } else {
                    _tmpCommonAdvices = _statement.getText(_columnIndexOfCommonAdvices)
                }
                val _tmpTotalEnergyValue: Double
                _tmpTotalEnergyValue = _statement.getDouble(_columnIndexOfTotalEnergyValue)
                val _tmpProteinAmount: Double
                _tmpProteinAmount = _statement.getDouble(_columnIndexOfProteinAmount)
                val _tmpFatAmount: Double
                _tmpFatAmount = _statement.getDouble(_columnIndexOfFatAmount)
                val _tmpCarbohydrateAmount: Double
                _tmpCarbohydrateAmount = _statement.getDouble(_columnIndexOfCarbohydrateAmount)
                val _tmp: DietEntity = DietEntity(
                    _tmpCourseId,
                    _tmpDietId,
                    _tmpCommonAdvices,
                    _tmpTotalEnergyValue,
                    _tmpProteinAmount,
                    _tmpFatAmount,
                    _tmpCarbohydrateAmount
                )
                // The lookup uses the row's course_id, which the first pass added as a key; a null
                // list makes error throw IllegalStateException.
                val _tmpMealsRaw: MutableList<MealWithProductJoin>? =
                    _collectionMeals.get(_statement.getLong(_columnIndexOfCourseId))
                val _tmpMeals: MutableList<MealWithProductJoin>
                if (_tmpMealsRaw != null) {
                    _tmpMeals = _tmpMealsRaw
                } else {
                    error("Required value was null.")
                }
                _result =
                    DietWithMealsJoin(
                        diet = _tmp,
                        meals = _tmpMeals
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when binding, a column lookup, meal
            // population or error throws.
            _statement.close()
        }
    }
}
