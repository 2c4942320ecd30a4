/*
 * Runs one write on an exercise filter entity against a given SQLite connection, handing it to the
 * DAO's insert adapter when mode is 0 and to its delete adapter for any other mode.
 */
package app.database.queries4

import androidx.sqlite.SQLiteConnection

import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity

class ExerciseFilterCallback(
    val dao: HandbookExerciseFilterDao_Impl,
    val entity: HandbookExerciseFilterEntity,
    val mode: Int // 0: insert, otherwise: delete
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: androidx.sqlite.SQLiteConnection) {
        when (mode) {
            0 -> dao.__insertAdapterOfHandbookExerciseFilterEntity.insert(connection, entity)
            else -> dao.__deleteAdapterOfHandbookExerciseFilterEntity.handle(connection, entity)
        }
    }
}
