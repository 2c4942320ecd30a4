/*
 * Runs one fixed SQL operation, chosen by mode, against the object it is invoked with, with
 * firstId and secondId as the bound parameters. Most modes cast the input to a SQLiteConnection,
 * prepare their own statement and close it in a finally block, so the statement is released even
 * when binding, stepping or reading throws. Results differ by mode: Unit for deletes, a Boolean
 * for existence checks, a list of fit points for a time range, and a changed-row count for the
 * chat_list updates.
 */
package app.database.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.data.training.fit.TrainingFitPointEntity

/**
 * Any mode outside 0 to 6 falls through to the course_pharmacy delete, and an input of the wrong
 * type for the chosen mode throws ClassCastException.
 */
class DatabaseAction(
    val firstId: Long,
    val mode: Int,
    val secondId: Long
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (mode) {
            0 -> {
                val statement = (input as SQLiteConnection).prepare("DELETE FROM course_sport_food WHERE course_id = ? AND sport_food_id = ?")
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)
                    // A single step runs the delete; zero matching rows is not an error and still
                    // yields Unit.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            1 -> {
                val statement = (input as SQLiteConnection).prepare(
                    """
        SELECT EXISTS(
            SELECT 1 FROM post 
            WHERE  id = ? AND user_id = ?
        )
        """
                )
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)
                    // SELECT EXISTS yields one row holding 0 or 1, so 1 becomes true and the false
                    // branch is only a fallback.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val statement = (input as SQLiteConnection).prepare(
                    """
    SELECT EXISTS(
        SELECT 1 FROM comment 
        WHERE post_id = ? 
        AND id = ?
        AND (status = 'SENDING' OR status = 'ERROR')
    )
    """
                )
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }

            // The statement is neither stepped nor closed here, so whoever prepared it must run
            // and release it.
            3 -> {
                (input as SQLiteStatement).run {
                    bindLong(1, firstId)
                    bindLong(2, secondId)
                }
            }

            4 -> {
                // The range is half-open: with firstId 1000 and secondId 2000, points at time 1000
                // and 1999 are returned, one at 2000 is not.
                val statement = (input as SQLiteConnection).prepare("SELECT * FROM training_fit_points WHERE time >= ? AND time < ?")
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)

                    // Column positions are looked up once before the loop, and each lookup throws
                    // if that column is absent from the result.
                    val idCol = getColumnIndexOrThrow(statement, "id")
                    val timeCol = getColumnIndexOrThrow(statement, "time")
                    val pulseCol = getColumnIndexOrThrow(statement, "pulse")
                    val stepCol = getColumnIndexOrThrow(statement, "steps")
                    val caloriesCol = getColumnIndexOrThrow(statement, "calories")
                    val result = mutableListOf<TrainingFitPointEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idCol)
                        val time = statement.getLong(timeCol)
                        // Values are read as Long and narrowed with toInt(), which keeps only the
                        // low 32 bits.
                        val pulse = statement.getLong(pulseCol).toInt()
                        val steps = statement.getLong(stepCol).toInt()
                        val calories = statement.getLong(caloriesCol).toInt()
                        result.add(TrainingFitPointEntity(id, time, pulse, steps, calories))
                    }
                    // An empty range yields an empty list, not null.
                    result
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    """
            UPDATE chat_list
            SET local_read_external_id = ?
            WHERE chat_id = ?
                AND (local_read_external_id IS NULL OR local_read_external_id < ?)
        """
                )
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)
                    // The third parameter repeats firstId so the marker only moves forward: a
                    // stored 50 with firstId 60 is updated, while firstId 40 changes nothing.
                    statement.bindLong(3, firstId)
                    statement.step()
                    // The count is read before the statement is closed and gives 0 when the guard
                    // rejected the update.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare(
                    """
            UPDATE chat_list
            SET peer_displayed_external_id = ?
            WHERE chat_id = ?
                AND (peer_displayed_external_id IS NULL OR peer_displayed_external_id < ?)
        """
                )
                try {
                    statement.bindLong(1, firstId)
                    statement.bindLong(2, secondId)
                    // Same forward-only guard as mode 5, applied to peer_displayed_external_id.
                    statement.bindLong(3, firstId)
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            else -> {
                val statement = (input as SQLiteConnection).prepare("DELETE FROM course_pharmacy WHERE course_id = ? AND pharmacy_id = ?")
                try {
                    statement.bindLong(
                        1,
                        firstId
                    )
                    statement.bindLong(2, secondId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
