/*
 * Runs a caller-supplied SQL statement once on the given connection, binding a training day id, a
 * status turned into text by the dao's converter, and a list of exercise ids, then closes the
 * statement and returns Unit.
 */
package exercisedao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao_Impl

/**
 * The sql must hold two placeholders plus one per id, in that order: with ids 5 and 7, the ids
 * bind to placeholders 3 and 4.
 */
class DeleteExercisesByIdsStatement(
    val sql: String,
    val trainingDayId: Long,
    val dao: TrainingDayExercisesDao_Impl,
    val status: TrainingDayExerciseStatus,
    val exerciseIds: List<TrainingDayExerciseId>
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, trainingDayId)
            _argIndex = 2
            val _tmp: String =
                dao.getConverter().fromTrainingDayExerciseStatusToString(status)
            _stmt.bindText(_argIndex, _tmp)
            _argIndex = 3

            // Ids are bound to the placeholders following the status
            for (_item: TrainingDayExerciseId in exerciseIds) {
                _stmt.bindLong(_argIndex, _item.value)
                _argIndex++
            }

            _stmt.step()
        } finally {
            // Runs whether binding or stepping succeeds or throws, so the prepared statement is
            // closed in every case.
            _stmt.close()
        }
        return Unit
    }
}
