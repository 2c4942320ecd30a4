/*
 * Stores and reads pending changes to completed exercise sets in exercise_pending_completed_sets.
 * Each row carries an action, the set as it should be and, optionally, the set as it was before.
 * On write the two nested ExerciseCompletedSetEntity values are flattened into set_ and old_set_
 * column groups; on read they are rebuilt, and an all-NULL old_set_ group stands for no previous
 * set. All writes go through one EntityUpsertAdapter, which tries the INSERT adapter first and
 * falls back to the UPDATE adapter keyed by set_uuid, inside a write transaction. Reads, the Flow
 * and the deletes share the three converter fields for the action enum, uuids and instants.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass
import kotlin.uuid.Uuid

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
/**
 * The two adapter classes are inner classes, so they exist only through an instance of this DAO
 * and bind rows with its converter fields.
 */
internal class PendingExerciseCompletedSetsDao_Impl(
    __db: RoomDatabase
) : PendingExerciseCompletedSetsDao {
    /**
     * Every query, upsert and delete below opens its connection through this database.
     */
    private val __db: RoomDatabase

    /**
     * Combines the insert and update adapters below. Both bind the same 21 values in the same
     * order, so a row stores the same data whichever path the upsert takes.
     */
    private val __upsertAdapterOfPendingExerciseCompletedSetEntity:
            EntityUpsertAdapter<PendingExerciseCompletedSetEntity>

    /**
     * Maps the action enum to and from the text in the action column.
     */
    private val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

    /**
     * internal rather than private, so code in the same module can reach this converter through
     * the DAO instance.
     */
    internal val __kotlinUuidConverter: KotlinUuidConverter = KotlinUuidConverter()

    /**
     * Converts completedAt instants to the stored longs and back, for both the set_ and the
     * old_set_ groups.
     */
    private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

    /**
     * Runs after the field initializers above, so the converters already exist before the adapters
     * built here bind any row.
     */
    init {
        this.__db = __db
        this.__upsertAdapterOfPendingExerciseCompletedSetEntity =
                EntityUpsertAdapter<PendingExerciseCompletedSetEntity>(EntityInsertAdapterImpl(),
                EntityDeleteOrUpdateAdapterImpl())
    }

    /**
     * Writes a new row. When this insert hits a uniqueness conflict, the upsert adapter retries
     * the same entity through the update adapter below.
     */
    private inner class EntityInsertAdapterImpl : EntityInsertAdapter<PendingExerciseCompletedSetEntity>()
            {
        /**
         * Lists 21 columns in the same order as the bind indices below: action at 1, the new set
         * at 2 to 11 and the old set at 12 to 21.
         */
        protected override fun createQuery(): String =
                "INSERT INTO `exercise_pending_completed_sets` (`action`,`set_uuid`,`set_id`,`set_course_id`,`set_exercise_id`,`set_post_exercise_id`,`set_executed_at`,`set_repeats`,`set_value`,`set_comment`,`set_workout_uuid`,`old_set_uuid`,`old_set_id`,`old_set_course_id`,`old_set_exercise_id`,`old_set_post_exercise_id`,`old_set_executed_at`,`old_set_repeats`,`old_set_value`,`old_set_comment`,`old_set_workout_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Binds one entity into the INSERT. Each nullable value gets bindNull instead of text or a
         * number, so SQLite stores NULL rather than a substitute value.
         */
        protected override fun bind(statement: SQLiteStatement,
                entity: PendingExerciseCompletedSetEntity) {
            // The action is bound with bindText and no null check, so the converter must return a
            // non-null string.
            val _tmp: String = __commonEnumsConverter.fromPendingActionToString(entity.action)
            statement.bindText(1, _tmp)
            val _tmpPendingCompletedSet: ExerciseCompletedSetEntity = entity.pendingCompletedSet
            // The set uuid goes to index 2 as text. A null from the converter is stored as NULL,
            // which every reader in this class later rejects with an error.
            val _tmp_1: String? =
                    __kotlinUuidConverter.fromUuidToString(_tmpPendingCompletedSet.completedSetUuid)
            if (_tmp_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp_1)
            }
            // Indices 3 to 6 hold the four ids. dayExerciseId lands in set_exercise_id and
            // completedHandbookExerciseId in set_post_exercise_id, the columns the readers map
            // back to those constructor positions.
            statement.bindLong(3, _tmpPendingCompletedSet.id)
            statement.bindLong(4, _tmpPendingCompletedSet.courseId)
            statement.bindLong(5, _tmpPendingCompletedSet.dayExerciseId)
            statement.bindLong(6, _tmpPendingCompletedSet.completedHandbookExerciseId)
            // The completion instant is stored at index 7 as the converter's long, or as NULL when
            // the converter returns null.
            val _tmp_2: Long? =
                    __instantLongConverter.fromInstantToLong(_tmpPendingCompletedSet.completedAt)
            if (_tmp_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmp_2)
            }
            // Repeats widen from Int to Long for binding, and the readers narrow them back with
            // toInt, so any Int value comes back unchanged.
            statement.bindLong(8, _tmpPendingCompletedSet.completedRepeats.toLong())
            // Value and comment are written unchanged, with NULL standing for null.
            val _tmpCompletedRawValue: String? = _tmpPendingCompletedSet.completedRawValue
            if (_tmpCompletedRawValue == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpCompletedRawValue)
            }
            val _tmpComment: String? = _tmpPendingCompletedSet.comment
            if (_tmpComment == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpComment)
            }
            // Index 11 holds the workout uuid, the only uuid in the group that the readers accept
            // as null.
            val _tmp_3: String? =
                    __kotlinUuidConverter.fromUuidToString(_tmpPendingCompletedSet.workoutUuid)
            if (_tmp_3 == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmp_3)
            }
            // The previous set is optional. Its ten columns mirror the new set's ten at an offset
            // of ten, so old_set_id sits at index 13 where set_id sits at 3.
            val _tmpOldCompletedSet: ExerciseCompletedSetEntity? = entity.oldCompletedSet
            if (_tmpOldCompletedSet != null) {
                val _tmp_4: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpOldCompletedSet.completedSetUuid)
                if (_tmp_4 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmp_4)
                }
                statement.bindLong(13, _tmpOldCompletedSet.id)
                statement.bindLong(14, _tmpOldCompletedSet.courseId)
                statement.bindLong(15, _tmpOldCompletedSet.dayExerciseId)
                statement.bindLong(16, _tmpOldCompletedSet.completedHandbookExerciseId)
                val _tmp_5: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpOldCompletedSet.completedAt)
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp_5)
                }
                statement.bindLong(18, _tmpOldCompletedSet.completedRepeats.toLong())
                val _tmpCompletedRawValue_1: String? = _tmpOldCompletedSet.completedRawValue
                if (_tmpCompletedRawValue_1 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpCompletedRawValue_1)
                }
                val _tmpComment_1: String? = _tmpOldCompletedSet.comment
                if (_tmpComment_1 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpComment_1)
                }
                val _tmp_6: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpOldCompletedSet.workoutUuid)
                if (_tmp_6 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_6)
                }
            } else {
                // With no previous set, all ten old_set_ columns are bound NULL, and the readers
                // turn that all-NULL group back into a null oldCompletedSet. If any one of these
                // columns were not NULL, the readers would try to build a full set from the group.
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
                statement.bindNull(16)
                statement.bindNull(17)
                statement.bindNull(18)
                statement.bindNull(19)
                statement.bindNull(20)
                statement.bindNull(21)
            }
        }
    }

    /**
     * Rewrites an existing row in place. The upsert adapter uses it only after an insert conflict.
     */
    private inner class EntityDeleteOrUpdateAdapterImpl :
            EntityDeleteOrUpdateAdapter<PendingExerciseCompletedSetEntity>() {
        /**
         * Sets the same 21 columns as the INSERT, then finds the target row by set_uuid through a
         * 22nd placeholder.
         */
        protected override fun createQuery(): String =
                "UPDATE `exercise_pending_completed_sets` SET `action` = ?,`set_uuid` = ?,`set_id` = ?,`set_course_id` = ?,`set_exercise_id` = ?,`set_post_exercise_id` = ?,`set_executed_at` = ?,`set_repeats` = ?,`set_value` = ?,`set_comment` = ?,`set_workout_uuid` = ?,`old_set_uuid` = ?,`old_set_id` = ?,`old_set_course_id` = ?,`old_set_exercise_id` = ?,`old_set_post_exercise_id` = ?,`old_set_executed_at` = ?,`old_set_repeats` = ?,`old_set_value` = ?,`old_set_comment` = ?,`old_set_workout_uuid` = ? WHERE `set_uuid` = ?"

        /**
         * Binds indices 1 to 21 exactly as the insert adapter does, then the WHERE value at 22.
         * Each bind method must stay in step with its own SQL string.
         */
        protected override fun bind(statement: SQLiteStatement,
                entity: PendingExerciseCompletedSetEntity) {
            val _tmp: String = __commonEnumsConverter.fromPendingActionToString(entity.action)
            statement.bindText(1, _tmp)
            val _tmpPendingCompletedSet: ExerciseCompletedSetEntity = entity.pendingCompletedSet
            val _tmp_1: String? =
                    __kotlinUuidConverter.fromUuidToString(_tmpPendingCompletedSet.completedSetUuid)
            if (_tmp_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp_1)
            }
            statement.bindLong(3, _tmpPendingCompletedSet.id)
            statement.bindLong(4, _tmpPendingCompletedSet.courseId)
            statement.bindLong(5, _tmpPendingCompletedSet.dayExerciseId)
            statement.bindLong(6, _tmpPendingCompletedSet.completedHandbookExerciseId)
            val _tmp_2: Long? =
                    __instantLongConverter.fromInstantToLong(_tmpPendingCompletedSet.completedAt)
            if (_tmp_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmp_2)
            }
            statement.bindLong(8, _tmpPendingCompletedSet.completedRepeats.toLong())
            val _tmpCompletedRawValue: String? = _tmpPendingCompletedSet.completedRawValue
            if (_tmpCompletedRawValue == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpCompletedRawValue)
            }
            val _tmpComment: String? = _tmpPendingCompletedSet.comment
            if (_tmpComment == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpComment)
            }
            val _tmp_3: String? =
                    __kotlinUuidConverter.fromUuidToString(_tmpPendingCompletedSet.workoutUuid)
            if (_tmp_3 == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmp_3)
            }
            // The previous set is handled as in the insert: ten values when present, ten NULLs
            // when absent.
            val _tmpOldCompletedSet: ExerciseCompletedSetEntity? = entity.oldCompletedSet
            if (_tmpOldCompletedSet != null) {
                val _tmp_4: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpOldCompletedSet.completedSetUuid)
                if (_tmp_4 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmp_4)
                }
                statement.bindLong(13, _tmpOldCompletedSet.id)
                statement.bindLong(14, _tmpOldCompletedSet.courseId)
                statement.bindLong(15, _tmpOldCompletedSet.dayExerciseId)
                statement.bindLong(16, _tmpOldCompletedSet.completedHandbookExerciseId)
                val _tmp_5: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpOldCompletedSet.completedAt)
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp_5)
                }
                statement.bindLong(18, _tmpOldCompletedSet.completedRepeats.toLong())
                val _tmpCompletedRawValue_1: String? = _tmpOldCompletedSet.completedRawValue
                if (_tmpCompletedRawValue_1 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpCompletedRawValue_1)
                }
                val _tmpComment_1: String? = _tmpOldCompletedSet.comment
                if (_tmpComment_1 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpComment_1)
                }
                val _tmp_6: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpOldCompletedSet.workoutUuid)
                if (_tmp_6 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_6)
                }
            } else {
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
                statement.bindNull(16)
                statement.bindNull(17)
                statement.bindNull(18)
                statement.bindNull(19)
                statement.bindNull(20)
                statement.bindNull(21)
            }
            // The WHERE key is the pending set's own uuid. For a set with uuid U, both index 2 and
            // index 22 get the text of U, so the update rewrites every column of the row whose
            // set_uuid is already U.
            val _tmp_7: String? =
                    __kotlinUuidConverter.fromUuidToString(entity.pendingCompletedSet.completedSetUuid)
            if (_tmp_7 == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmp_7)
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction, so the insert attempt and any fallback
     * update commit together.
     */
    public override suspend fun upsertPendingSet(entity: PendingExerciseCompletedSetEntity):
            Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfPendingExerciseCompletedSetEntity.upsert(_connection, entity)
    }

    /**
     * Loads every pending row at once; with no ORDER BY, the query sets no row order.
     */
    public override suspend fun getPendingCompletedSets(): List<PendingExerciseCompletedSetEntity> {
        val _sql: String = "SELECT * FROM exercise_pending_completed_sets"
        // Read-only connection and no transaction; the whole table is built into the returned
        // list.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Looks up 21 column positions by name once. The set_ group feeds the pending set
                // and the old_set_ group the previous set.
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "set_uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "set_id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "set_course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "set_executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "set_repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "set_value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "set_comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "set_workout_uuid")
                val _columnIndexOfCompletedSetUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_uuid")
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_id")
                val _columnIndexOfCourseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_course_id")
                val _columnIndexOfExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
                val _columnIndexOfPostExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
                val _columnIndexOfCompletedAt_1: Int = getColumnIndexOrThrow(_stmt, "old_set_executed_at")
                val _columnIndexOfRepeats_1: Int = getColumnIndexOrThrow(_stmt, "old_set_repeats")
                val _columnIndexOfCompletedRawValue_1: Int = getColumnIndexOrThrow(_stmt, "old_set_value")
                val _columnIndexOfComment_1: Int = getColumnIndexOrThrow(_stmt, "old_set_comment")
                val _columnIndexOfWorkoutUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
                val _result: MutableList<PendingExerciseCompletedSetEntity> = mutableListOf()
                while (_stmt.step()) {
                    // The action column is read with getText and passed straight to the converter,
                    // with no NULL check.
                    val _tmpAction =
                            __commonEnumsConverter.fromStringToPendingAction(_stmt.getText(_columnIndexOfAction))
                    // Rebuilds the pending set in constructor order. A NULL set_uuid or
                    // set_executed_at, or a null from their converters, throws
                    // IllegalStateException and aborts the whole read.
                    val _tmpPendingCompletedSet = ExerciseCompletedSetEntity(
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getLong(_columnIndexOfCourseId),
                            _stmt.getLong(_columnIndexOfExerciseId),
                            _stmt.getLong(_columnIndexOfPostExerciseId),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                                    else _stmt.getText(_columnIndexOfCompletedSetUuid))
                                    ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                            __instantLongConverter.formLongToInstant(
                                    if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                                    else _stmt.getLong(_columnIndexOfCompletedAt))
                                    ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                            _stmt.getLong(_columnIndexOfRepeats).toInt(),
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue),
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                                    else _stmt.getText(_columnIndexOfWorkoutUuid)))
                    // The previous set counts as absent only when all ten old_set_ columns are
                    // NULL, which is how the adapters store a null oldCompletedSet. For example, a
                    // row with old_set_id 5 and every other old_set_ column NULL is not all NULL,
                    // so a set is built, and its NULL old_set_uuid then throws.
                    val _tmpOldCompletedSet: ExerciseCompletedSetEntity?
                    if (!(_stmt.isNull(_columnIndexOfCompletedSetUuid_1) && _stmt.isNull(_columnIndexOfId_1) &&
                            _stmt.isNull(_columnIndexOfCourseId_1) && _stmt.isNull(_columnIndexOfExerciseId_1) &&
                            _stmt.isNull(_columnIndexOfPostExerciseId_1) && _stmt.isNull(_columnIndexOfCompletedAt_1) &&
                            _stmt.isNull(_columnIndexOfRepeats_1) && _stmt.isNull(_columnIndexOfCompletedRawValue_1) &&
                            _stmt.isNull(_columnIndexOfComment_1) && _stmt.isNull(_columnIndexOfWorkoutUuid_1))) {
                        // Uses the same required-field rules as the pending set: old_set_uuid and
                        // old_set_executed_at must convert to non-null values.
                        _tmpOldCompletedSet = ExerciseCompletedSetEntity(
                                _stmt.getLong(_columnIndexOfId_1),
                                _stmt.getLong(_columnIndexOfCourseId_1),
                                _stmt.getLong(_columnIndexOfExerciseId_1),
                                _stmt.getLong(_columnIndexOfPostExerciseId_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfCompletedSetUuid_1)) null
                                        else _stmt.getText(_columnIndexOfCompletedSetUuid_1))
                                        ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                                __instantLongConverter.formLongToInstant(
                                        if (_stmt.isNull(_columnIndexOfCompletedAt_1)) null
                                        else _stmt.getLong(_columnIndexOfCompletedAt_1))
                                        ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                                _stmt.getLong(_columnIndexOfRepeats_1).toInt(),
                                if (_stmt.isNull(_columnIndexOfCompletedRawValue_1)) null
                                else _stmt.getText(_columnIndexOfCompletedRawValue_1),
                                if (_stmt.isNull(_columnIndexOfComment_1)) null
                                else _stmt.getText(_columnIndexOfComment_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfWorkoutUuid_1)) null
                                        else _stmt.getText(_columnIndexOfWorkoutUuid_1)))
                    } else {
                        _tmpOldCompletedSet = null
                    }
                    // Argument order is pending set, previous set, action.
                    val _item = PendingExerciseCompletedSetEntity(_tmpPendingCompletedSet, _tmpOldCompletedSet,
                            _tmpAction)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The IN list is built at call time because its length depends on the argument: three uuids
     * give IN (?,?,?).
     */
    public override suspend fun deleteByUuids(uuids: List<Uuid>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM exercise_pending_completed_sets WHERE set_uuid in (")
        // Adds one placeholder per uuid. An empty list yields IN (), which SQLite accepts and
        // which matches no row.
        appendPlaceholders(_stringBuilder, uuids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The delete runs on a writable connection inside a transaction.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite placeholders are one-based, so binding starts at 1 and advances once per
                // uuid in list order.
                var _argIndex: Int = 1
                // Each uuid is bound as the converter's text, the same form the adapters write to
                // set_uuid, so the comparison is text against text.
                for (_item: Uuid in uuids) {
                    val _tmp: String? = __kotlinUuidConverter.fromUuidToString(_item)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex++
                }
                // A single step runs the DELETE; the statement returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the full pending list when collected, and again each time Room sees a write to
     * exercise_pending_completed_sets, running the query again every time.
     */
    public override fun observePendingCompletedSets():
            Flow<List<PendingExerciseCompletedSetEntity>> {
        val _sql: String = "SELECT * FROM exercise_pending_completed_sets"
        // false runs each query outside a transaction, and the table array tells Room which writes
        // trigger a new query. The row mapping below repeats getPendingCompletedSets and
        // getCompletedSetByUuid, so changes must be made in all three.
        return createFlow(__db, false, arrayOf("exercise_pending_completed_sets")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "set_uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "set_id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "set_course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "set_executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "set_repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "set_value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "set_comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "set_workout_uuid")
                val _columnIndexOfCompletedSetUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_uuid")
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_id")
                val _columnIndexOfCourseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_course_id")
                val _columnIndexOfExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
                val _columnIndexOfPostExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
                val _columnIndexOfCompletedAt_1: Int = getColumnIndexOrThrow(_stmt, "old_set_executed_at")
                val _columnIndexOfRepeats_1: Int = getColumnIndexOrThrow(_stmt, "old_set_repeats")
                val _columnIndexOfCompletedRawValue_1: Int = getColumnIndexOrThrow(_stmt, "old_set_value")
                val _columnIndexOfComment_1: Int = getColumnIndexOrThrow(_stmt, "old_set_comment")
                val _columnIndexOfWorkoutUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
                val _result: MutableList<PendingExerciseCompletedSetEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpAction =
                            __commonEnumsConverter.fromStringToPendingAction(_stmt.getText(_columnIndexOfAction))
                    val _tmpPendingCompletedSet = ExerciseCompletedSetEntity(
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getLong(_columnIndexOfCourseId),
                            _stmt.getLong(_columnIndexOfExerciseId),
                            _stmt.getLong(_columnIndexOfPostExerciseId),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                                    else _stmt.getText(_columnIndexOfCompletedSetUuid))
                                    ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                            __instantLongConverter.formLongToInstant(
                                    if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                                    else _stmt.getLong(_columnIndexOfCompletedAt))
                                    ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                            _stmt.getLong(_columnIndexOfRepeats).toInt(),
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue),
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                                    else _stmt.getText(_columnIndexOfWorkoutUuid)))
                    // The previous set follows the same all-NULL rule as in the one-shot read.
                    val _tmpOldCompletedSet: ExerciseCompletedSetEntity?
                    if (!(_stmt.isNull(_columnIndexOfCompletedSetUuid_1) && _stmt.isNull(_columnIndexOfId_1) &&
                            _stmt.isNull(_columnIndexOfCourseId_1) && _stmt.isNull(_columnIndexOfExerciseId_1) &&
                            _stmt.isNull(_columnIndexOfPostExerciseId_1) && _stmt.isNull(_columnIndexOfCompletedAt_1) &&
                            _stmt.isNull(_columnIndexOfRepeats_1) && _stmt.isNull(_columnIndexOfCompletedRawValue_1) &&
                            _stmt.isNull(_columnIndexOfComment_1) && _stmt.isNull(_columnIndexOfWorkoutUuid_1))) {
                        // A partly filled old_set_ group is rebuilt here, and a NULL uuid or time
                        // in it throws inside the Flow.
                        _tmpOldCompletedSet = ExerciseCompletedSetEntity(
                                _stmt.getLong(_columnIndexOfId_1),
                                _stmt.getLong(_columnIndexOfCourseId_1),
                                _stmt.getLong(_columnIndexOfExerciseId_1),
                                _stmt.getLong(_columnIndexOfPostExerciseId_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfCompletedSetUuid_1)) null
                                        else _stmt.getText(_columnIndexOfCompletedSetUuid_1))
                                        ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                                __instantLongConverter.formLongToInstant(
                                        if (_stmt.isNull(_columnIndexOfCompletedAt_1)) null
                                        else _stmt.getLong(_columnIndexOfCompletedAt_1))
                                        ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                                _stmt.getLong(_columnIndexOfRepeats_1).toInt(),
                                if (_stmt.isNull(_columnIndexOfCompletedRawValue_1)) null
                                else _stmt.getText(_columnIndexOfCompletedRawValue_1),
                                if (_stmt.isNull(_columnIndexOfComment_1)) null
                                else _stmt.getText(_columnIndexOfComment_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfWorkoutUuid_1)) null
                                        else _stmt.getText(_columnIndexOfWorkoutUuid_1)))
                    } else {
                        _tmpOldCompletedSet = null
                    }
                    val _item = PendingExerciseCompletedSetEntity(_tmpPendingCompletedSet, _tmpOldCompletedSet,
                            _tmpAction)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Upserts the list inside one transaction: entities that conflict are updated and the rest are
     * inserted. An exception rolls back the whole batch.
     */
    public override suspend fun upsetPendingSets(entities:
            List<PendingExerciseCompletedSetEntity>): Unit = performSuspending(__db, false, true) {
            _connection ->
        __upsertAdapterOfPendingExerciseCompletedSetEntity.upsert(_connection, entities)
    }

    /**
     * Looks up one pending row by set_uuid and returns null when none matches.
     */
    public override suspend fun getCompletedSetByUuid(uuid: Uuid):
            PendingExerciseCompletedSetEntity? {
        val _sql: String = "SELECT * FROM exercise_pending_completed_sets WHERE set_uuid = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The uuid is bound as the converter's text, matching the form the adapters store
                // in set_uuid.
                val _tmp: String? = __kotlinUuidConverter.fromUuidToString(uuid)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfCompletedSetUuid: Int = getColumnIndexOrThrow(_stmt, "set_uuid")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "set_id")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "set_course_id")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_exercise_id")
                val _columnIndexOfPostExerciseId: Int = getColumnIndexOrThrow(_stmt, "set_post_exercise_id")
                val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "set_executed_at")
                val _columnIndexOfRepeats: Int = getColumnIndexOrThrow(_stmt, "set_repeats")
                val _columnIndexOfCompletedRawValue: Int = getColumnIndexOrThrow(_stmt, "set_value")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "set_comment")
                val _columnIndexOfWorkoutUuid: Int = getColumnIndexOrThrow(_stmt, "set_workout_uuid")
                val _columnIndexOfCompletedSetUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_uuid")
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_id")
                val _columnIndexOfCourseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_course_id")
                val _columnIndexOfExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_exercise_id")
                val _columnIndexOfPostExerciseId_1: Int = getColumnIndexOrThrow(_stmt, "old_set_post_exercise_id")
                val _columnIndexOfCompletedAt_1: Int = getColumnIndexOrThrow(_stmt, "old_set_executed_at")
                val _columnIndexOfRepeats_1: Int = getColumnIndexOrThrow(_stmt, "old_set_repeats")
                val _columnIndexOfCompletedRawValue_1: Int = getColumnIndexOrThrow(_stmt, "old_set_value")
                val _columnIndexOfComment_1: Int = getColumnIndexOrThrow(_stmt, "old_set_comment")
                val _columnIndexOfWorkoutUuid_1: Int = getColumnIndexOrThrow(_stmt, "old_set_workout_uuid")
                // Steps once, so only the first matching row is read; when no row matches, the
                // result is null.
                val _result: PendingExerciseCompletedSetEntity?
                if (_stmt.step()) {
                    val _tmpAction =
                            __commonEnumsConverter.fromStringToPendingAction(_stmt.getText(_columnIndexOfAction))
                    val _tmpPendingCompletedSet = ExerciseCompletedSetEntity(
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getLong(_columnIndexOfCourseId),
                            _stmt.getLong(_columnIndexOfExerciseId),
                            _stmt.getLong(_columnIndexOfPostExerciseId),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfCompletedSetUuid)) null
                                    else _stmt.getText(_columnIndexOfCompletedSetUuid))
                                    ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                            __instantLongConverter.formLongToInstant(
                                    if (_stmt.isNull(_columnIndexOfCompletedAt)) null
                                    else _stmt.getLong(_columnIndexOfCompletedAt))
                                    ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                            _stmt.getLong(_columnIndexOfRepeats).toInt(),
                            if (_stmt.isNull(_columnIndexOfCompletedRawValue)) null
                            else _stmt.getText(_columnIndexOfCompletedRawValue),
                            if (_stmt.isNull(_columnIndexOfComment)) null
                            else _stmt.getText(_columnIndexOfComment),
                            __kotlinUuidConverter.fromStringToUuid(
                                    if (_stmt.isNull(_columnIndexOfWorkoutUuid)) null
                                    else _stmt.getText(_columnIndexOfWorkoutUuid)))
                    val _tmpOldCompletedSet: ExerciseCompletedSetEntity?
                    if (!(_stmt.isNull(_columnIndexOfCompletedSetUuid_1) && _stmt.isNull(_columnIndexOfId_1) &&
                            _stmt.isNull(_columnIndexOfCourseId_1) && _stmt.isNull(_columnIndexOfExerciseId_1) &&
                            _stmt.isNull(_columnIndexOfPostExerciseId_1) && _stmt.isNull(_columnIndexOfCompletedAt_1) &&
                            _stmt.isNull(_columnIndexOfRepeats_1) && _stmt.isNull(_columnIndexOfCompletedRawValue_1) &&
                            _stmt.isNull(_columnIndexOfComment_1) && _stmt.isNull(_columnIndexOfWorkoutUuid_1))) {
                        _tmpOldCompletedSet = ExerciseCompletedSetEntity(
                                _stmt.getLong(_columnIndexOfId_1),
                                _stmt.getLong(_columnIndexOfCourseId_1),
                                _stmt.getLong(_columnIndexOfExerciseId_1),
                                _stmt.getLong(_columnIndexOfPostExerciseId_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfCompletedSetUuid_1)) null
                                        else _stmt.getText(_columnIndexOfCompletedSetUuid_1))
                                        ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."),
                                __instantLongConverter.formLongToInstant(
                                        if (_stmt.isNull(_columnIndexOfCompletedAt_1)) null
                                        else _stmt.getLong(_columnIndexOfCompletedAt_1))
                                        ?: error("Expected NON-NULL 'completedAt', but it was NULL."),
                                _stmt.getLong(_columnIndexOfRepeats_1).toInt(),
                                if (_stmt.isNull(_columnIndexOfCompletedRawValue_1)) null
                                else _stmt.getText(_columnIndexOfCompletedRawValue_1),
                                if (_stmt.isNull(_columnIndexOfComment_1)) null
                                else _stmt.getText(_columnIndexOfComment_1),
                                __kotlinUuidConverter.fromStringToUuid(
                                        if (_stmt.isNull(_columnIndexOfWorkoutUuid_1)) null
                                        else _stmt.getText(_columnIndexOfWorkoutUuid_1)))
                    } else {
                        _tmpOldCompletedSet = null
                    }
                    // Argument order matches the list readers: pending set, previous set, action.
                    _result = PendingExerciseCompletedSetEntity(_tmpPendingCompletedSet, _tmpOldCompletedSet,
                            _tmpAction)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every pending row in one statement, inside a write transaction.
     */
    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM exercise_pending_completed_sets"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the row whose set_uuid equals the converted uuid; when nothing matches, the table is
     * unchanged.
     */
    public override suspend fun deleteByUuid(uuid: Uuid): Unit {
        val _sql: String = "DELETE FROM exercise_pending_completed_sets WHERE set_uuid = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: String? = __kotlinUuidConverter.fromUuidToString(uuid)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                // A single step runs the DELETE.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list, so Room needs no converter instance supplied for this DAO; the
         * three converters are created directly as fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
