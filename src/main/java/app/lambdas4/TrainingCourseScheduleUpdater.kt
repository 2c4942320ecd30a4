/*
 * Writes a course's schedule and its three cyclic schedule settings in one UPDATE keyed by the
 * course id. Values are bound in placeholder order: startOn is converted to a Long through
 * dao.__instantLongConverter, and null day counts are bound as SQL NULL.
 */
package app.lambdas4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl
import java.time.Instant

/**
 * Updates the schedule and the cyclic schedule settings of a training course.
 */
internal class TrainingCourseScheduleUpdater(
    private val schedule: Int,
    private val dao: TrainingCourseDao_Impl,
    private val startOn: Instant,
    private val workoutDays: Int?,
    private val restDays: Int?,
    private val courseId: Long,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(p0: SQLiteConnection) {
        val _connection: SQLiteConnection = p0
        // Placeholders 1 to 5 are the schedule, the start, the workout days, the rest days and the
        // id in the WHERE clause; the bindings below follow that order.
        val _sql: String = "\n        UPDATE training_course \n        SET schedule = ?,\n            cyclic_schedule_start_on = ?, \n            cyclic_schedule_workout_days = ?, \n            cyclic_schedule_rest_days = ? \n        WHERE id = ?\n        "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, schedule.toLong())
            _argIndex = 2
            // startOn is never null here, but the converter returns Long?, so a null result is
            // still bound as NULL.
            val _tmp: Long?
            _tmp = dao.__instantLongConverter.fromInstantToLong(startOn)
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, _tmp)
            }
            _argIndex = 3
            // A null count writes NULL, clearing the stored value instead of leaving it unchanged.
            if (workoutDays == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, workoutDays.toLong())
            }
            _argIndex = 4
            if (restDays == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, restDays.toLong())
            }
            _argIndex = 5
            _stmt.bindLong(_argIndex, courseId)
            // A single step runs the update; an id that matches no row changes nothing and raises
            // no error here.
            _stmt.step()
        } finally {
            // Closed in finally, so a failed bind or step still releases the statement.
            _stmt.close()
        }
    }
}
