/*
 * Serves two jobs chosen by kind. Kind 0 treats data as a list of options and returns a copy of
 * the chat list state, taken from the orbit intent context, carrying an options menu built from
 * the course id, post exercise id and those options. Any other kind treats data as the
 * completed-sets DAO and input as an open SQLite connection. It then queries the completed sets of
 * one exercise within one course and maps each row to an ExerciseCompletedSetEntity through the
 * DAO's converters.
 */
package chat

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.chat.ui.chatlist.ViewState
import fitness.online.app.chat.ui.chatlist.model.ChatOptionsMenuUi
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import org.orbitmvi.orbit.syntax.IntentContext

class CompletedSetsQuery(
    val courseId: Long,
    val postExerciseId: Long,
    val data: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val options = data as List<*>

                // Only the menu argument depends on this handler's fields; every other argument is
                // a literal.
                return ViewState.copyWithOptional(
                    (input as IntentContext<*>).state as ViewState,
                    null,
                    (null),
                    ChatOptionsMenuUi(
                        courseId,
                        postExerciseId,
                        options
                    ),
                    false,
                    0,
                    (55)
                )
            }
            else -> {
                data as ExerciseCompletedSetsDao_Impl

                val uuidConverter = data.uuidConverter

                // Rows come back newest first by executed_at; with no matching rows the loop never
                // runs and an empty list is returned.
                val roomSQL =
                    "\n        SELECT * FROM exercise_completed_sets\n        WHERE course_id = ?\n        AND post_exercise_id = ?\n        ORDER BY executed_at DESC\n        "

                val sqLiteConnection = input as SQLiteConnection

                val statement = sqLiteConnection.prepare(
                    roomSQL
                )

                val list = ArrayList<ExerciseCompletedSetEntity>()

                // The finally block closes the prepared statement even when binding, a column
                // lookup or a row conversion throws.
                try {
                    // Parameter positions are 1-based: position 1 fills course_id and position 2
                    // fills post_exercise_id, in the order the placeholders appear in the query.
                    statement.bindLong(
                        1,
                        courseId
                    )

                    statement.bindLong(
                        2,
                        postExerciseId
                    )

                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws here rather than while rows are read.
                    val uuidIndex =
                        getColumnIndexOrThrow(statement, "uuid")

                    val idIndex =
                        getColumnIndexOrThrow(statement, "id")

                    val courseIdIndex =
                        getColumnIndexOrThrow(statement, "course_id")

                    val exerciseIdIndex =
                        getColumnIndexOrThrow(statement, "exercise_id")

                    val postExerciseIdIndex =
                        getColumnIndexOrThrow(statement, "post_exercise_id")

                    val executedAtIndex =
                        getColumnIndexOrThrow(statement, "executed_at")

                    val repeatsIndex =
                        getColumnIndexOrThrow(statement, "repeats")

                    val valueIndex =
                        getColumnIndexOrThrow(statement, "value")

                    val commentIndex =
                        getColumnIndexOrThrow(statement, "comment")

                    val workoutUuidIndex =
                        getColumnIndexOrThrow(statement, "workout_uuid")

                    while (statement.step()) {
                        // uuid may be NULL in the row, but the converted value is required: a
                        // NULL, or any text the converter maps to null, aborts the whole query
                        // with IllegalStateException.
                        val uuidText = if (statement.isNull(uuidIndex))
                            null
                        else
                            statement.getText(
                                uuidIndex
                            )

                        val uuid = uuidConverter.fromStringToUuid(uuidText)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")

                        val id = statement.getLong(
                            idIndex
                        )

                        val rowCourseId = statement.getLong(
                            courseIdIndex
                        )

                        val exerciseId = statement.getLong(
                            exerciseIdIndex
                        )

                        val rowPostExerciseId = statement.getLong(
                            postExerciseIdIndex
                        )

                        // executed_at is read as a long and turned into an Instant; as with uuid,
                        // a null result after conversion throws and no partial list is returned.
                        val executedAt = if (statement.isNull(executedAtIndex))
                            null
                        else
                            statement.getLong(
                                executedAtIndex
                            )

                        val instant = data.instantLongConverter.formLongToInstant(
                            executedAt
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")

                        // repeats is read as a 64-bit long and narrowed with toInt, which keeps
                        // only the low 32 bits, so 4294967301 would become 5.
                        val repeats = statement.getLong(
                            repeatsIndex
                        ).toInt()

                        // value and comment stay nullable and go straight into the entity.
                        val value = if (statement.isNull(valueIndex))
                            null
                        else
                            statement.getText(
                                valueIndex
                            )

                        val comment = if (statement.isNull(commentIndex))
                            null
                        else
                            statement.getText(
                                commentIndex
                            )

                        val workoutUuidText = if (statement.isNull(workoutUuidIndex))
                            null
                        else
                            statement.getText(
                                workoutUuidIndex
                            )

                        // Unlike uuid, the converted workout uuid is not checked for null and goes
                        // into the entity as it is.
                        val workoutUuid = uuidConverter.fromStringToUuid(workoutUuidText)

                        // Arguments follow the entity's constructor order, which differs from the
                        // order of the column lookups above: id comes before uuid.
                        val exerciseCompletedSetEntity = ExerciseCompletedSetEntity(
                            id,
                            rowCourseId,
                            exerciseId,
                            rowPostExerciseId,
                            uuid,
                            instant,
                            repeats,
                            value,
                            comment,
                            workoutUuid
                        )

                        list.add(
                            exerciseCompletedSetEntity
                        )
                    }
                } finally {
                    statement.close()
                }

                return list
            }
        }
    }
}
