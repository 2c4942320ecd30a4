package app.workout.callbacks

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity

class WorkoutResultWriter(
    val dao: WorkoutResultDao_Impl,
    val entity: WorkoutResultEntity,
    val mode: Int,
) : (SQLiteConnection) -> Any {

    // Mode 0 passes the entity to the delete/update adapter; any other mode upserts it and returns the row id.
    override fun invoke(_connection: SQLiteConnection): Any = when (mode) {
        0 -> {
            dao.__deleteAdapterOfWorkoutResultEntity.handle(_connection, entity)
            // This branch yields Unit so the function still returns a value. Callers get a row id
            // only from the upsert branch.
            Unit
        }
        else -> dao.__upsertAdapterOfWorkoutResultEntity.upsertAndReturnId(
            _connection,
            entity
        )
    }
}
