/*
 * Reads every row of the exercise_pending_completed_sets table and turns each row into a
 * PendingExerciseCompletedSetEntity. Each entity holds an action, a current completed set and an
 * optional previous set. A caller passes an open SQLiteConnection to a PendingSetsQuery instance.
 * invoke then prepares one SELECT, finds each column's position by name, steps through the rows
 * and closes the statement in a finally block. The dao supplies the three converters that decode
 * the action, instant and uuid columns. Both branches of the kind switch run the same SQL and
 * build the same objects.
 */
package app.database.queries5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity
import java.time.Instant
import kotlin.uuid.Uuid

/**
 * The class is itself a function from a connection to a list, so it can be passed wherever such a
 * lambda is expected. Between calls it keeps only dao and kind, so one instance can be invoked
 * many times, and each call prepares and closes its own statement.
 */
class PendingSetsQuery(
    val dao: PendingExerciseCompletedSetsDao_Impl,
    val kind: Int,
) : (SQLiteConnection) -> List<PendingExerciseCompletedSetEntity> {
    /**
     * kind 0 and every other value, negative ones included, reach branches with the same statement
     * and the same mapping, so the returned list does not depend on kind. The connection is only
     * read here; nothing is written.
     */
    override fun invoke(_connection: SQLiteConnection): List<PendingExerciseCompletedSetEntity> = when (kind) {
        0 -> {
            // The converters are taken from dao once per call, before any row is read, so every
            // row in a call is decoded by the same converter instances.
            val _commonEnumsConverter = dao.commonEnumsConverter
            val _instantLongConverter = dao.instantLongConverter
            val _uuidConverter = dao.uuidConverter
            // SELECT * has no WHERE and no ORDER BY, so it returns every pending row in whatever
            // order SQLite steps through them, not sorted by any column.
            val _stmt = _connection.prepare(
                "SELECT * FROM exercise_pending_completed_sets",
            )
            // The try begins right after prepare, so the close in finally always has a real
            // statement to release, whether the loop ends normally or a lookup or converter error
            // throws.
            try {
                // Columns are found by name, not by fixed position, so reordering the table's
                // columns does not break the mapping. Renaming or dropping any of these twenty-one
                // columns makes getColumnIndexOrThrow throw before a single row is read.
                val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfSetUuid = getColumnIndexOrThrow(_stmt, "set_uuid")
                val _columnIndexOfSetId = getColumnIndexOrThrow(_stmt, "set_id")
                val _columnIndexOfSetCourseId = getColumnIndexOrThrow(_stmt, "set_course_id")
                val _columnIndexOfSetExerciseId = getColumnIndexOrThrow(_stmt, "set_exercise_id")
                val _columnIndexOfSetPostExerciseId =
                    getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
                val _columnIndexOfSetExecutedAt =
                    getColumnIndexOrThrow(_stmt, "set_executed_at")
                val _columnIndexOfSetRepeats = getColumnIndexOrThrow(_stmt, "set_repeats")
                val _columnIndexOfSetValue = getColumnIndexOrThrow(_stmt, "set_value")
                val _columnIndexOfSetComment = getColumnIndexOrThrow(_stmt, "set_comment")
                val _columnIndexOfSetWorkoutUuid =
                    getColumnIndexOrThrow(_stmt, "set_workout_uuid")
                // The ten old_ columns match the ten set_ columns one to one and supply the
                // optional previous set.
                val _columnIndexOfOldSetUuid = getColumnIndexOrThrow(_stmt, "old_set_uuid")
                val _columnIndexOfOldSetId = getColumnIndexOrThrow(_stmt, "old_set_id")
                val _columnIndexOfOldSetCourseId =
                    getColumnIndexOrThrow(_stmt, "old_set_course_id")
                val _columnIndexOfOldSetExerciseId =
                    getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
                val _columnIndexOfOldSetPostExerciseId =
                    getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
                val _columnIndexOfOldSetExecutedAt =
                    getColumnIndexOrThrow(_stmt, "old_set_executed_at")
                val _columnIndexOfOldSetRepeats =
                    getColumnIndexOrThrow(_stmt, "old_set_repeats")
                val _columnIndexOfOldSetValue = getColumnIndexOrThrow(_stmt, "old_set_value")
                val _columnIndexOfOldSetComment =
                    getColumnIndexOrThrow(_stmt, "old_set_comment")
                val _columnIndexOfOldSetWorkoutUuid =
                    getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
                // If the table is empty, the loop never runs and this empty list is returned,
                // never null.
                val _result = mutableListOf<PendingExerciseCompletedSetEntity>()
                // step moves to the next row and returns false after the last one, which ends the
                // loop. Each pass builds exactly one entity from the current row.
                while (_stmt.step()) {
                    val _tmpAction: PendingSetAction
                    val _tmp: String
                    // action is read as text with no isNull check, unlike the nullable columns
                    // below. The converter then maps that text to a PendingSetAction.
                    _tmp = _stmt.getText(_columnIndexOfAction)
                    _tmpAction = _commonEnumsConverter.fromStringToPendingAction(_tmp)
                    val _tmpSet: ExerciseCompletedSetEntity
                    val _tmpSetUuid: Uuid
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfSetUuid)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfSetUuid)
                    }
                    _tmpSetUuid =
                        _uuidConverter.fromStringToUuid(_tmp_1)
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpSetId: Long
                    // The four id columns are read with getLong and no isNull check, so the code
                    // treats them as required integers.
                    _tmpSetId = _stmt.getLong(_columnIndexOfSetId)
                    val _tmpSetCourseId: Long
                    _tmpSetCourseId = _stmt.getLong(_columnIndexOfSetCourseId)
                    val _tmpSetExerciseId: Long
                    _tmpSetExerciseId = _stmt.getLong(_columnIndexOfSetExerciseId)
                    val _tmpSetPostExerciseId: Long
                    _tmpSetPostExerciseId = _stmt.getLong(_columnIndexOfSetPostExerciseId)
                    val _tmpSetExecutedAt: Instant?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSetExecutedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSetExecutedAt)
                    }
                    _tmpSetExecutedAt = _instantLongConverter.formLongToInstant(_tmp_2)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpSetRepeats: Int
                    // repeats is read as a 64-bit value and narrowed with toInt, which keeps only
                    // the low 32 bits. For example, 12 stays 12, but 2147483648 becomes
                    // -2147483648.
                    _tmpSetRepeats = _stmt.getLong(_columnIndexOfSetRepeats).toInt()
                    val _tmpSetValue: String?
                    if (_stmt.isNull(_columnIndexOfSetValue)) {
                        _tmpSetValue = null
                    } else {
                        _tmpSetValue = _stmt.getText(_columnIndexOfSetValue)
                    }
                    val _tmpSetComment: String?
                    if (_stmt.isNull(_columnIndexOfSetComment)) {
                        _tmpSetComment = null
                    } else {
                        _tmpSetComment = _stmt.getText(_columnIndexOfSetComment)
                    }
                    val _tmpSetWorkoutUuid: Uuid?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfSetWorkoutUuid)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfSetWorkoutUuid)
                    }
                    // Unlike set_uuid, a null result here is kept, so the current set may have no
                    // workout uuid.
                    _tmpSetWorkoutUuid = _uuidConverter.fromStringToUuid(_tmp_3)
                    // The arguments are positional: id, course id, exercise id, post exercise id,
                    // uuid, executed at, repeats, value, comment, workout uuid. The four ids are
                    // all Long, so swapping their order here or in the entity constructor would
                    // still compile and silently mix them up.
                    _tmpSet =
                        ExerciseCompletedSetEntity(_tmpSetId,_tmpSetCourseId,_tmpSetExerciseId,_tmpSetPostExerciseId,_tmpSetUuid,_tmpSetExecutedAt,_tmpSetRepeats,_tmpSetValue,_tmpSetComment,_tmpSetWorkoutUuid)
                    val _tmpOldSet: ExerciseCompletedSetEntity?
                    val _tmp_4: Boolean
                    // The nested checks set _tmp_4 to true only when all ten old_ columns are
                    // NULL, and the first non-NULL column found sets it to false. All ten NULL
                    // means the row has no previous set.
                    if (_stmt.isNull(_columnIndexOfOldSetUuid)) {
                        if (_stmt.isNull(_columnIndexOfOldSetId)) {
                            if (_stmt.isNull(_columnIndexOfOldSetCourseId)) {
                                if (_stmt.isNull(_columnIndexOfOldSetExerciseId)) {
                                    if (_stmt.isNull(_columnIndexOfOldSetPostExerciseId)) {
                                        if (_stmt.isNull(_columnIndexOfOldSetExecutedAt)) {
                                            if (_stmt.isNull(_columnIndexOfOldSetRepeats)) {
                                                if (_stmt.isNull(_columnIndexOfOldSetValue)) {
                                                    if (_stmt.isNull(_columnIndexOfOldSetComment)) {
                                                        if (_stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                                                            _tmp_4 = true
                                                        } else {
                                                            _tmp_4 = false
                                                        }
                                                    } else {
                                                        _tmp_4 = false
                                                    }
                                                } else {
                                                    _tmp_4 = false
                                                }
                                            } else {
                                                _tmp_4 = false
                                            }
                                        } else {
                                            _tmp_4 = false
                                        }
                                    } else {
                                        _tmp_4 = false
                                    }
                                } else {
                                    _tmp_4 = false
                                }
                            } else {
                                _tmp_4 = false
                            }
                        } else {
                            _tmp_4 = false
                        }
                    } else {
                        _tmp_4 = false
                    }
                    // The previous set is built as soon as any single old_ column has a value. For
                    // example, a row where only old_set_comment is filled takes the else branch
                    // and then throws on the NULL old_set_uuid below.
                    if (_tmp_4) {
                        _tmpOldSet = null
                    } else {
                        val _tmpSetUuid_1: Uuid
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfOldSetUuid)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfOldSetUuid)
                        }
                        // The previous set has the same required fields as the current one. Even
                        // though the old set as a whole is optional, a null uuid or executed_at
                        // from the converters throws here once the else branch is taken.
                        _tmpSetUuid_1 =
                            _uuidConverter.fromStringToUuid(_tmp_5)
                                ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        val _tmpSetId_1: Long
                        // As with the current set, the old ids are read with getLong and no isNull
                        // check, so a partly filled old_ group relies on these columns holding
                        // integers.
                        _tmpSetId_1 = _stmt.getLong(_columnIndexOfOldSetId)
                        val _tmpSetCourseId_1: Long
                        _tmpSetCourseId_1 = _stmt.getLong(_columnIndexOfOldSetCourseId)
                        val _tmpSetExerciseId_1: Long
                        _tmpSetExerciseId_1 = _stmt.getLong(_columnIndexOfOldSetExerciseId)
                        val _tmpSetPostExerciseId_1: Long
                        _tmpSetPostExerciseId_1 =
                            _stmt.getLong(_columnIndexOfOldSetPostExerciseId)
                        val _tmpSetExecutedAt_1: Instant?
                        val _tmp_6: Long?
                        if (_stmt.isNull(_columnIndexOfOldSetExecutedAt)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfOldSetExecutedAt)
                        }
                        _tmpSetExecutedAt_1 = _instantLongConverter.formLongToInstant(_tmp_6)
                            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpSetRepeats_1: Int
                        // This applies the same 32-bit toInt narrowing as set_repeats, so
                        // out-of-range values wrap the same way.
                        _tmpSetRepeats_1 = _stmt.getLong(_columnIndexOfOldSetRepeats).toInt()
                        val _tmpSetValue_1: String?
                        if (_stmt.isNull(_columnIndexOfOldSetValue)) {
                            _tmpSetValue_1 = null
                        } else {
                            _tmpSetValue_1 = _stmt.getText(_columnIndexOfOldSetValue)
                        }
                        val _tmpSetComment_1: String?
                        if (_stmt.isNull(_columnIndexOfOldSetComment)) {
                            _tmpSetComment_1 = null
                        } else {
                            _tmpSetComment_1 = _stmt.getText(_columnIndexOfOldSetComment)
                        }
                        val _tmpSetWorkoutUuid_1: Uuid?
                        val _tmp_7: String?
                        if (_stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getText(_columnIndexOfOldSetWorkoutUuid)
                        }
                        // A null old workout uuid is kept, just as for the current set.
                        _tmpSetWorkoutUuid_1 = _uuidConverter.fromStringToUuid(_tmp_7)
                        _tmpOldSet =
                            ExerciseCompletedSetEntity(_tmpSetId_1,_tmpSetCourseId_1,_tmpSetExerciseId_1,_tmpSetPostExerciseId_1,_tmpSetUuid_1,_tmpSetExecutedAt_1,_tmpSetRepeats_1,_tmpSetValue_1,_tmpSetComment_1,_tmpSetWorkoutUuid_1)
                    }
                    // Each row adds one entity holding the current set, the previous set or null,
                    // and the action, in the order the statement returned the rows.
                    _result += PendingExerciseCompletedSetEntity(_tmpSet,_tmpOldSet,_tmpAction)
                }
                // The list is the value of the try block, so it is returned after finally has
                // closed the statement.
                _result
            } finally {
                // Closing releases the prepared statement. This also runs when error() throws
                // mid-loop, and in that case the rows collected so far are dropped along with the
                // exception.
                _stmt.close()
            }
        }
        else -> {
            // Any kind other than 0 comes here. From this point on, the code repeats the kind 0
            // steps with the same statement, columns, null rules and exceptions, so any change
            // made to one branch must be copied to the other to keep results the same for every
            // kind.
            val _commonEnumsConverter = dao.commonEnumsConverter
            val _instantLongConverter = dao.instantLongConverter
            val _uuidConverter = dao.uuidConverter
            // A new statement is prepared on every call that reaches this branch and is released
            // by the finally at the end of the branch.
            val _stmt = _connection.prepare(
                "SELECT * FROM exercise_pending_completed_sets",
            )
            try {
                // All twenty-one columns are looked up by name again, with the same throw on a
                // missing column.
                val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfSetUuid = getColumnIndexOrThrow(_stmt, "set_uuid")
                val _columnIndexOfSetId = getColumnIndexOrThrow(_stmt, "set_id")
                val _columnIndexOfSetCourseId = getColumnIndexOrThrow(_stmt, "set_course_id")
                val _columnIndexOfSetExerciseId = getColumnIndexOrThrow(_stmt, "set_exercise_id")
                val _columnIndexOfSetPostExerciseId =
                    getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
                val _columnIndexOfSetExecutedAt =
                    getColumnIndexOrThrow(_stmt, "set_executed_at")
                val _columnIndexOfSetRepeats = getColumnIndexOrThrow(_stmt, "set_repeats")
                val _columnIndexOfSetValue = getColumnIndexOrThrow(_stmt, "set_value")
                val _columnIndexOfSetComment = getColumnIndexOrThrow(_stmt, "set_comment")
                val _columnIndexOfSetWorkoutUuid =
                    getColumnIndexOrThrow(_stmt, "set_workout_uuid")
                val _columnIndexOfOldSetUuid = getColumnIndexOrThrow(_stmt, "old_set_uuid")
                val _columnIndexOfOldSetId = getColumnIndexOrThrow(_stmt, "old_set_id")
                val _columnIndexOfOldSetCourseId =
                    getColumnIndexOrThrow(_stmt, "old_set_course_id")
                val _columnIndexOfOldSetExerciseId =
                    getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
                val _columnIndexOfOldSetPostExerciseId =
                    getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
                val _columnIndexOfOldSetExecutedAt =
                    getColumnIndexOrThrow(_stmt, "old_set_executed_at")
                val _columnIndexOfOldSetRepeats =
                    getColumnIndexOrThrow(_stmt, "old_set_repeats")
                val _columnIndexOfOldSetValue = getColumnIndexOrThrow(_stmt, "old_set_value")
                val _columnIndexOfOldSetComment =
                    getColumnIndexOrThrow(_stmt, "old_set_comment")
                val _columnIndexOfOldSetWorkoutUuid =
                    getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
                // This list is returned empty when no rows exist.
                val _result = mutableListOf<PendingExerciseCompletedSetEntity>()
                // Each step yields one row and one entity; false after the last row ends the loop.
                while (_stmt.step()) {
                    val _tmpAction: PendingSetAction
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfAction)
                    // action again gets no null check before conversion.
                    _tmpAction = _commonEnumsConverter.fromStringToPendingAction(_tmp)
                    val _tmpSet: ExerciseCompletedSetEntity
                    val _tmpSetUuid: Uuid
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfSetUuid)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfSetUuid)
                    }
                    // A null uuid from the converter throws IllegalStateException here, stopping
                    // the whole call.
                    _tmpSetUuid =
                        _uuidConverter.fromStringToUuid(_tmp_1)
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpSetId: Long
                    _tmpSetId = _stmt.getLong(_columnIndexOfSetId)
                    val _tmpSetCourseId: Long
                    _tmpSetCourseId = _stmt.getLong(_columnIndexOfSetCourseId)
                    val _tmpSetExerciseId: Long
                    _tmpSetExerciseId = _stmt.getLong(_columnIndexOfSetExerciseId)
                    val _tmpSetPostExerciseId: Long
                    _tmpSetPostExerciseId = _stmt.getLong(_columnIndexOfSetPostExerciseId)
                    val _tmpSetExecutedAt: Instant?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSetExecutedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSetExecutedAt)
                    }
                    // A NULL or unconvertible set_executed_at throws here as well.
                    _tmpSetExecutedAt = _instantLongConverter.formLongToInstant(_tmp_2)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpSetRepeats: Int
                    // The same toInt narrowing applies to repeats in this branch.
                    _tmpSetRepeats = _stmt.getLong(_columnIndexOfSetRepeats).toInt()
                    val _tmpSetValue: String?
                    if (_stmt.isNull(_columnIndexOfSetValue)) {
                        _tmpSetValue = null
                    } else {
                        _tmpSetValue = _stmt.getText(_columnIndexOfSetValue)
                    }
                    val _tmpSetComment: String?
                    if (_stmt.isNull(_columnIndexOfSetComment)) {
                        _tmpSetComment = null
                    } else {
                        _tmpSetComment = _stmt.getText(_columnIndexOfSetComment)
                    }
                    val _tmpSetWorkoutUuid: Uuid?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfSetWorkoutUuid)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfSetWorkoutUuid)
                    }
                    // A missing workout uuid is allowed and stays null.
                    _tmpSetWorkoutUuid = _uuidConverter.fromStringToUuid(_tmp_3)
                    // The positional argument order must match the entity constructor exactly, as
                    // in the kind 0 branch.
                    _tmpSet =
                        ExerciseCompletedSetEntity(_tmpSetId,_tmpSetCourseId,_tmpSetExerciseId,_tmpSetPostExerciseId,_tmpSetUuid,_tmpSetExecutedAt,_tmpSetRepeats,_tmpSetValue,_tmpSetComment,_tmpSetWorkoutUuid)
                    val _tmpOldSet: ExerciseCompletedSetEntity?
                    val _tmp_4: Boolean
                    // This branch has the same all-ten-NULL test for the old_ group; one non-NULL
                    // column is enough to build a previous set.
                    if (_stmt.isNull(_columnIndexOfOldSetUuid)) {
                        if (_stmt.isNull(_columnIndexOfOldSetId)) {
                            if (_stmt.isNull(_columnIndexOfOldSetCourseId)) {
                                if (_stmt.isNull(_columnIndexOfOldSetExerciseId)) {
                                    if (_stmt.isNull(_columnIndexOfOldSetPostExerciseId)) {
                                        if (_stmt.isNull(_columnIndexOfOldSetExecutedAt)) {
                                            if (_stmt.isNull(_columnIndexOfOldSetRepeats)) {
                                                if (_stmt.isNull(_columnIndexOfOldSetValue)) {
                                                    if (_stmt.isNull(_columnIndexOfOldSetComment)) {
                                                        if (_stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                                                            _tmp_4 = true
                                                        } else {
                                                            _tmp_4 = false
                                                        }
                                                    } else {
                                                        _tmp_4 = false
                                                    }
                                                } else {
                                                    _tmp_4 = false
                                                }
                                            } else {
                                                _tmp_4 = false
                                            }
                                        } else {
                                            _tmp_4 = false
                                        }
                                    } else {
                                        _tmp_4 = false
                                    }
                                } else {
                                    _tmp_4 = false
                                }
                            } else {
                                _tmp_4 = false
                            }
                        } else {
                            _tmp_4 = false
                        }
                    } else {
                        _tmp_4 = false
                    }
                    // A true flag gives a null previous set; anything else builds one and enforces
                    // its required fields.
                    if (_tmp_4) {
                        _tmpOldSet = null
                    } else {
                        val _tmpSetUuid_1: Uuid
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfOldSetUuid)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfOldSetUuid)
                        }
                        // A non-empty old_ group with a NULL or unconvertible old_set_uuid throws
                        // here.
                        _tmpSetUuid_1 =
                            _uuidConverter.fromStringToUuid(_tmp_5)
                                ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        val _tmpSetId_1: Long
                        _tmpSetId_1 = _stmt.getLong(_columnIndexOfOldSetId)
                        val _tmpSetCourseId_1: Long
                        _tmpSetCourseId_1 = _stmt.getLong(_columnIndexOfOldSetCourseId)
                        val _tmpSetExerciseId_1: Long
                        _tmpSetExerciseId_1 = _stmt.getLong(_columnIndexOfOldSetExerciseId)
                        val _tmpSetPostExerciseId_1: Long
                        _tmpSetPostExerciseId_1 =
                            _stmt.getLong(_columnIndexOfOldSetPostExerciseId)
                        val _tmpSetExecutedAt_1: Instant?
                        val _tmp_6: Long?
                        if (_stmt.isNull(_columnIndexOfOldSetExecutedAt)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfOldSetExecutedAt)
                        }
                        // The same applies to old_set_executed_at: once the group is non-empty, it
                        // is required.
                        _tmpSetExecutedAt_1 = _instantLongConverter.formLongToInstant(_tmp_6)
                            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpSetRepeats_1: Int
                        _tmpSetRepeats_1 = _stmt.getLong(_columnIndexOfOldSetRepeats).toInt()
                        val _tmpSetValue_1: String?
                        if (_stmt.isNull(_columnIndexOfOldSetValue)) {
                            _tmpSetValue_1 = null
                        } else {
                            _tmpSetValue_1 = _stmt.getText(_columnIndexOfOldSetValue)
                        }
                        val _tmpSetComment_1: String?
                        if (_stmt.isNull(_columnIndexOfOldSetComment)) {
                            _tmpSetComment_1 = null
                        } else {
                            _tmpSetComment_1 = _stmt.getText(_columnIndexOfOldSetComment)
                        }
                        val _tmpSetWorkoutUuid_1: Uuid?
                        val _tmp_7: String?
                        if (_stmt.isNull(_columnIndexOfOldSetWorkoutUuid)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getText(_columnIndexOfOldSetWorkoutUuid)
                        }
                        // A null old workout uuid is accepted.
                        _tmpSetWorkoutUuid_1 = _uuidConverter.fromStringToUuid(_tmp_7)
                        _tmpOldSet =
                            ExerciseCompletedSetEntity(_tmpSetId_1,_tmpSetCourseId_1,_tmpSetExerciseId_1,_tmpSetPostExerciseId_1,_tmpSetUuid_1,_tmpSetExecutedAt_1,_tmpSetRepeats_1,_tmpSetValue_1,_tmpSetComment_1,_tmpSetWorkoutUuid_1)
                    }
                    // One entity is added per row, in the order the statement returned the rows.
                    _result += PendingExerciseCompletedSetEntity(_tmpSet,_tmpOldSet,_tmpAction)
                }
                // The collected list becomes the branch result once the statement is closed.
                _result
            } finally {
                // The statement is closed on both normal exit and thrown errors, matching the kind
                // 0 branch.
                _stmt.close()
            }
        }
    }
}
