/*
 * Implements PendingWorkoutResultDao against a RoomDatabase, turning each
 * PendingWorkoutResultEntity and its embedded WorkoutResultEntity into 21 columns of
 * pending_workout_results and back. Writes go through one upsert adapter built in init, which
 * pairs an INSERT with an UPDATE keyed by pending_guid. Reads and deletes prepare SQL on a
 * connection that performSuspending or createFlow hands in, and each statement is closed in
 * finally. The three converter fields are shared by every bind and every read, so actions, UUIDs
 * and instants cross the database as text, text and integers in the same way in both directions.
 */
package fitness.online.app.database.data.training.result.pending

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import kotlin.reflect.KClass
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
public class PendingWorkoutResultDao_Impl(
    __db: RoomDatabase,
) : PendingWorkoutResultDao {
    /**
     * Set once in init; every performSuspending and createFlow call below takes its connections
     * from it.
     */
    private val __db: RoomDatabase

    /**
     * Turns PendingWorkoutResultAction to and from the text in the action column. It is used by
     * both binders, both readers and the action-filtered delete.
     */
    internal val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

    /**
     * Turns Uuid to and from the text in pending_guid. A null from the to-string side is bound as
     * NULL; a null from the parse side aborts the read with error.
     */
    internal val __kotlinUuidConverter: KotlinUuidConverter = KotlinUuidConverter()

    /**
     * Converts startedAt and endedAt to and from Long. A NULL column is passed to
     * formLongToInstant as null, and whatever it returns is stored in the entity.
     */
    internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

    /**
     * Holds the insert-then-update pair; upsert is its only caller.
     */
    private val __upsertAdapterOfPendingWorkoutResultEntity:
            EntityUpsertAdapter<PendingWorkoutResultEntity>
    init {
        // The constructor parameter shadows the field of the same name, so the explicit this is
        // what stores it.
        this.__db = __db
        // The upsert adapter first runs the INSERT below. When that fails on a unique-key conflict
        // it runs the UPDATE instead, so one call either adds a row or overwrites the row with the
        // same pending_guid.
        this.__upsertAdapterOfPendingWorkoutResultEntity = EntityUpsertAdapter<PendingWorkoutResultEntity>(object : EntityInsertAdapter<PendingWorkoutResultEntity>() {
            // Column order here fixes the bind indices: action is 1, and the 20 embedded fields,
            // all with the pending_ prefix, are 2 to 21. A new field needs a column, a placeholder
            // and a bind at the matching index, in both this statement and the UPDATE.
            protected override fun createQuery(): String =
                    "INSERT INTO `pending_workout_results` (`action`,`pending_guid`,`pending_server_id`,`pending_training_day_id`,`pending_training_day_title`,`pending_course_id`,`pending_started_at`,`pending_ended_at`,`pending_percentage`,`pending_calculated_percentage`,`pending_calculated_calories`,`pending_client_key`,`pending_steps`,`pending_calories`,`pending_pulse`,`pending_review`,`pending_rest_time_average`,`pending_all_weight`,`pending_all_repeats`,`pending_all_seconds`,`pending_all_minutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds every placeholder by position. Nullable fields get an explicit bindNull, and
            // non-null fields are bound straight from the entity.
            protected override fun bind(statement: SQLiteStatement, entity: PendingWorkoutResultEntity) {
                // action is non-null and is always bound as text, with no NULL branch.
                statement.bindText(1, __commonEnumsConverter.pendingWorkoutResultActionToString(entity.action))
                val _tmpPendingWorkoutResult: WorkoutResultEntity = entity.pendingWorkoutResult
                // If the converter yields null, pending_guid gets NULL, and both readers below
                // reject such a row.
                val _tmpGuid: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpPendingWorkoutResult.guid)
                if (_tmpGuid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpGuid)
                }
                // serverId is nullable, so a result not yet known to the server is stored with
                // NULL here.
                val _tmpServerId: Long? = _tmpPendingWorkoutResult.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpServerId)
                }
                // trainingDayId and courseId are non-null Longs and are bound without a check; the
                // same holds at index 6.
                statement.bindLong(4, _tmpPendingWorkoutResult.trainingDayId)
                val _tmpTrainingDayTitle: String? = _tmpPendingWorkoutResult.trainingDayTitle
                if (_tmpTrainingDayTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpTrainingDayTitle)
                }
                statement.bindLong(6, _tmpPendingWorkoutResult.courseId)
                // The instant converter may return null, and that case becomes SQL NULL at index
                // 7; endedAt follows the same rule at index 8.
                val _tmpStartedAt: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpPendingWorkoutResult.startedAt)
                if (_tmpStartedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpStartedAt)
                }
                val _tmpEndedAt: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpPendingWorkoutResult.endedAt)
                if (_tmpEndedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpEndedAt)
                }
                // clientPercentage is a non-null Int widened to Long and stored in
                // pending_percentage; serverPercentage goes to pending_calculated_percentage next.
                statement.bindLong(9, _tmpPendingWorkoutResult.clientPercentage.toLong())
                val _tmpServerPercentage: Int? = _tmpPendingWorkoutResult.serverPercentage
                if (_tmpServerPercentage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpServerPercentage.toLong())
                }
                // calculatedCalories is already a Double, so it is bound with no widening.
                val _tmpCalculatedCalories: Double? = _tmpPendingWorkoutResult.calculatedCalories
                if (_tmpCalculatedCalories == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpCalculatedCalories)
                }
                val _tmpClientKey: String? = _tmpPendingWorkoutResult.clientKey
                if (_tmpClientKey == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpClientKey)
                }
                // steps, calories and pulse are nullable Ints widened to Long; the readers narrow
                // them back with toInt.
                val _tmpSteps: Int? = _tmpPendingWorkoutResult.steps
                if (_tmpSteps == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpSteps.toLong())
                }
                val _tmpCalories: Int? = _tmpPendingWorkoutResult.calories
                if (_tmpCalories == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpCalories.toLong())
                }
                val _tmpPulse: Int? = _tmpPendingWorkoutResult.pulse
                if (_tmpPulse == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpPulse.toLong())
                }
                // review is free text bound as is; a null review becomes NULL, not an empty
                // string.
                val _tmpReview: String? = _tmpPendingWorkoutResult.review
                if (_tmpReview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpReview)
                }
                // restTimeAverage is already a Long and needs no widening.
                val _tmpRestTimeAverage: Long? = _tmpPendingWorkoutResult.restTimeAverage
                if (_tmpRestTimeAverage == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpRestTimeAverage)
                }
                // Float fields are widened to Double for bindDouble, and the readers narrow them
                // back with toFloat. The round trip is exact because every Float value is exactly
                // representable as a Double.
                val _tmpTotalWeightLiftedKg: Float? = _tmpPendingWorkoutResult.totalWeightLiftedKg
                if (_tmpTotalWeightLiftedKg == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindDouble(18, _tmpTotalWeightLiftedKg.toDouble())
                }
                // totalRepeatsDone is stored in pending_all_repeats, the only Int among the
                // pending_all_ columns.
                val _tmpTotalRepeatsDone: Int? = _tmpPendingWorkoutResult.totalRepeatsDone
                if (_tmpTotalRepeatsDone == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpTotalRepeatsDone.toLong())
                }
                val _tmpTotalSecondsDone: Float? = _tmpPendingWorkoutResult.totalSecondsDone
                if (_tmpTotalSecondsDone == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindDouble(20, _tmpTotalSecondsDone.toDouble())
                }
                val _tmpTotalMinutesDone: Float? = _tmpPendingWorkoutResult.totalMinutesDone
                if (_tmpTotalMinutesDone == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindDouble(21, _tmpTotalMinutesDone.toDouble())
                }
            }
        }, object : EntityDeleteOrUpdateAdapter<PendingWorkoutResultEntity>() {
            // The same 21 assignments in the same order as the INSERT, plus a 22nd placeholder in
            // WHERE that picks the row to overwrite by pending_guid.
            protected override fun createQuery(): String =
                    "UPDATE `pending_workout_results` SET `action` = ?,`pending_guid` = ?,`pending_server_id` = ?,`pending_training_day_id` = ?,`pending_training_day_title` = ?,`pending_course_id` = ?,`pending_started_at` = ?,`pending_ended_at` = ?,`pending_percentage` = ?,`pending_calculated_percentage` = ?,`pending_calculated_calories` = ?,`pending_client_key` = ?,`pending_steps` = ?,`pending_calories` = ?,`pending_pulse` = ?,`pending_review` = ?,`pending_rest_time_average` = ?,`pending_all_weight` = ?,`pending_all_repeats` = ?,`pending_all_seconds` = ?,`pending_all_minutes` = ? WHERE `pending_guid` = ?"

            // Binds indices 1 to 21 exactly as the insert binder does, then the guid again at 22.
            // The two binders must stay in step, or the update writes values into the wrong
            // columns.
            protected override fun bind(statement: SQLiteStatement, entity: PendingWorkoutResultEntity) {
                statement.bindText(1, __commonEnumsConverter.pendingWorkoutResultActionToString(entity.action))
                val _tmpPendingWorkoutResult: WorkoutResultEntity = entity.pendingWorkoutResult
                val _tmpGuid: String? =
                        __kotlinUuidConverter.fromUuidToString(_tmpPendingWorkoutResult.guid)
                if (_tmpGuid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpGuid)
                }
                val _tmpServerId: Long? = _tmpPendingWorkoutResult.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpServerId)
                }
                statement.bindLong(4, _tmpPendingWorkoutResult.trainingDayId)
                val _tmpTrainingDayTitle: String? = _tmpPendingWorkoutResult.trainingDayTitle
                if (_tmpTrainingDayTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpTrainingDayTitle)
                }
                statement.bindLong(6, _tmpPendingWorkoutResult.courseId)
                val _tmpStartedAt: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpPendingWorkoutResult.startedAt)
                if (_tmpStartedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpStartedAt)
                }
                val _tmpEndedAt: Long? =
                        __instantLongConverter.fromInstantToLong(_tmpPendingWorkoutResult.endedAt)
                if (_tmpEndedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpEndedAt)
                }
                statement.bindLong(9, _tmpPendingWorkoutResult.clientPercentage.toLong())
                val _tmpServerPercentage: Int? = _tmpPendingWorkoutResult.serverPercentage
                if (_tmpServerPercentage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpServerPercentage.toLong())
                }
                val _tmpCalculatedCalories: Double? = _tmpPendingWorkoutResult.calculatedCalories
                if (_tmpCalculatedCalories == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpCalculatedCalories)
                }
                val _tmpClientKey: String? = _tmpPendingWorkoutResult.clientKey
                if (_tmpClientKey == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpClientKey)
                }
                val _tmpSteps: Int? = _tmpPendingWorkoutResult.steps
                if (_tmpSteps == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpSteps.toLong())
                }
                val _tmpCalories: Int? = _tmpPendingWorkoutResult.calories
                if (_tmpCalories == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpCalories.toLong())
                }
                val _tmpPulse: Int? = _tmpPendingWorkoutResult.pulse
                if (_tmpPulse == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpPulse.toLong())
                }
                val _tmpReview: String? = _tmpPendingWorkoutResult.review
                if (_tmpReview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpReview)
                }
                val _tmpRestTimeAverage: Long? = _tmpPendingWorkoutResult.restTimeAverage
                if (_tmpRestTimeAverage == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpRestTimeAverage)
                }
                val _tmpTotalWeightLiftedKg: Float? = _tmpPendingWorkoutResult.totalWeightLiftedKg
                if (_tmpTotalWeightLiftedKg == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindDouble(18, _tmpTotalWeightLiftedKg.toDouble())
                }
                val _tmpTotalRepeatsDone: Int? = _tmpPendingWorkoutResult.totalRepeatsDone
                if (_tmpTotalRepeatsDone == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpTotalRepeatsDone.toLong())
                }
                val _tmpTotalSecondsDone: Float? = _tmpPendingWorkoutResult.totalSecondsDone
                if (_tmpTotalSecondsDone == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindDouble(20, _tmpTotalSecondsDone.toDouble())
                }
                val _tmpTotalMinutesDone: Float? = _tmpPendingWorkoutResult.totalMinutesDone
                if (_tmpTotalMinutesDone == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindDouble(21, _tmpTotalMinutesDone.toDouble())
                }
                // Index 22 repeats the guid, so only the row with that pending_guid is
                // overwritten. A null guid binds NULL here, and pending_guid = NULL is never true
                // in SQL, so the update then touches no row.
                val _tmpGuid_1: String? =
                        __kotlinUuidConverter.fromUuidToString(entity.pendingWorkoutResult.guid)
                if (_tmpGuid_1 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpGuid_1)
                }
            }
        })
    }

    /**
     * Runs as a write (read-only false) inside a transaction, so the insert attempt and any
     * fallback update are applied together.
     */
    public override suspend fun upsert(entity: PendingWorkoutResultEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfPendingWorkoutResultEntity.upsert(_connection, entity)
    }

    /**
     * The Flow runs the query when collected and again whenever the tracker sees
     * pending_workout_results change. Each emission is a new list of every row, in whatever order
     * SQLite returns them, because the query has no ORDER BY.
     */
    public override fun observeAll(): Flow<List<PendingWorkoutResultEntity>> {
        val _sql: String = "SELECT * FROM pending_workout_results"
        // false means the query runs outside a transaction. The table array is what invalidation
        // watches, so upserts and all three deletes trigger a new emission.
        return createFlow(__db, false, arrayOf("pending_workout_results")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Column indices are looked up by name once per run, so the row mapping does not
            // depend on the column order of SELECT *. A missing column throws before any row is
            // read.
            try {
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "pending_guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "pending_server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "pending_training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "pending_training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "pending_course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "pending_started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "pending_ended_at")
                // Field and column names differ here: clientPercentage is read from
                // pending_percentage and serverPercentage from pending_calculated_percentage.
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "pending_percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "pending_calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "pending_calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "pending_client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "pending_steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "pending_calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pending_pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "pending_review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "pending_rest_time_average")
                // The total fields come from the pending_all_ columns: weight, repeats, seconds
                // and minutes.
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "pending_all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_minutes")
                val _result: MutableList<PendingWorkoutResultEntity> = mutableListOf()
                // step() moves to the next row and returns false after the last one, so an empty
                // table yields an empty list.
                while (_stmt.step()) {
                    // action is read with getText and no NULL check, then converted to the enum.
                    val _tmpAction: PendingWorkoutResultAction =
                            __commonEnumsConverter.stringToPendingWorkoutResultAction(_stmt.getText(_columnIndexOfAction))
                    // A NULL pending_guid, or text the converter parses to null, raises
                    // IllegalStateException. One such row fails the whole emission instead of
                    // being skipped.
                    val _tmpGuidText: String? =
                            if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid)
                    val _tmpGuid = __kotlinUuidConverter.fromStringToUuid(_tmpGuidText)
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpServerId: Long? =
                            if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId)
                    // trainingDayId and courseId are read with getLong and no NULL check, matching
                    // their non-null binds.
                    val _tmpTrainingDayId: Long = _stmt.getLong(_columnIndexOfTrainingDayId)
                    val _tmpTrainingDayTitle: String? =
                            if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle)
                    val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
                    // For a NULL column, formLongToInstant receives null; its result becomes
                    // startedAt or endedAt.
                    val _tmpStartedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt))
                    val _tmpEndedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt))
                    // Int columns are read as Long and narrowed with toInt, which keeps the low 32
                    // bits: a stored 4294967297 would come back as 1.
                    val _tmpClientPercentage: Int = _stmt.getLong(_columnIndexOfClientPercentage).toInt()
                    val _tmpServerPercentage: Int? =
                            if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt()
                    val _tmpCalculatedCalories: Double? =
                            if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories)
                    val _tmpClientKey: String? =
                            if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey)
                    val _tmpSteps: Int? =
                            if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt()
                    val _tmpCalories: Int? =
                            if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt()
                    val _tmpPulse: Int? =
                            if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt()
                    val _tmpReview: String? =
                            if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview)
                    val _tmpRestTimeAverage: Long? =
                            if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage)
                    // The Float columns are read with getDouble and narrowed with toFloat, undoing
                    // the widening done by the binders.
                    val _tmpTotalWeightLiftedKg: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat()
                    val _tmpTotalRepeatsDone: Int? =
                            if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt()
                    val _tmpTotalSecondsDone: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat()
                    val _tmpTotalMinutesDone: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat()
                    // Rebuilds the embedded object field by field; each argument pairs with the
                    // column whose index was resolved above.
                    val _tmpPendingWorkoutResult: WorkoutResultEntity = WorkoutResultEntity(
                            guid = _tmpGuid,
                            serverId = _tmpServerId,
                            trainingDayId = _tmpTrainingDayId,
                            trainingDayTitle = _tmpTrainingDayTitle,
                            courseId = _tmpCourseId,
                            startedAt = _tmpStartedAt,
                            endedAt = _tmpEndedAt,
                            clientPercentage = _tmpClientPercentage,
                            serverPercentage = _tmpServerPercentage,
                            calculatedCalories = _tmpCalculatedCalories,
                            clientKey = _tmpClientKey,
                            steps = _tmpSteps,
                            calories = _tmpCalories,
                            pulse = _tmpPulse,
                            review = _tmpReview,
                            restTimeAverage = _tmpRestTimeAverage,
                            totalWeightLiftedKg = _tmpTotalWeightLiftedKg,
                            totalRepeatsDone = _tmpTotalRepeatsDone,
                            totalSecondsDone = _tmpTotalSecondsDone,
                            totalMinutesDone = _tmpTotalMinutesDone,
                    )
                    // Pairs the result with the action read at the start of the same row.
                    _result.add(PendingWorkoutResultEntity(_tmpPendingWorkoutResult, _tmpAction))
                }
                // The list is the lambda's value and becomes the Flow's next emission.
                _result
            } finally {
                // The statement is released even when error or getColumnIndexOrThrow throws
                // partway through.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot read of the same rows with the same mapping as observeAll. true, false makes it a
     * read-only call with no transaction, and later table changes are not tracked.
     */
    public override suspend fun getAll(): List<PendingWorkoutResultEntity> {
        val _sql: String = "SELECT * FROM pending_workout_results"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "pending_guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "pending_server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "pending_training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "pending_training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "pending_course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "pending_started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "pending_ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "pending_percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "pending_calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "pending_calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "pending_client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "pending_steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "pending_calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pending_pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "pending_review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "pending_rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "pending_all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "pending_all_minutes")
                val _result: MutableList<PendingWorkoutResultEntity> = mutableListOf()
                // Row decoding must stay identical to observeAll, since both build the same
                // entities from the same columns.
                while (_stmt.step()) {
                    val _tmpAction: PendingWorkoutResultAction =
                            __commonEnumsConverter.stringToPendingWorkoutResultAction(_stmt.getText(_columnIndexOfAction))
                    val _tmpGuidText: String? =
                            if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid)
                    // Same null-guid rule as in observeAll: the call throws rather than return a
                    // partial list.
                    val _tmpGuid = __kotlinUuidConverter.fromStringToUuid(_tmpGuidText)
                            ?: error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    val _tmpServerId: Long? =
                            if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId)
                    val _tmpTrainingDayId: Long = _stmt.getLong(_columnIndexOfTrainingDayId)
                    val _tmpTrainingDayTitle: String? =
                            if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle)
                    val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
                    val _tmpStartedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt))
                    val _tmpEndedAt = __instantLongConverter.formLongToInstant(
                            if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt))
                    val _tmpClientPercentage: Int = _stmt.getLong(_columnIndexOfClientPercentage).toInt()
                    val _tmpServerPercentage: Int? =
                            if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt()
                    val _tmpCalculatedCalories: Double? =
                            if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories)
                    val _tmpClientKey: String? =
                            if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey)
                    val _tmpSteps: Int? =
                            if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt()
                    val _tmpCalories: Int? =
                            if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt()
                    val _tmpPulse: Int? =
                            if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt()
                    val _tmpReview: String? =
                            if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview)
                    val _tmpRestTimeAverage: Long? =
                            if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage)
                    val _tmpTotalWeightLiftedKg: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat()
                    val _tmpTotalRepeatsDone: Int? =
                            if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt()
                    val _tmpTotalSecondsDone: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat()
                    val _tmpTotalMinutesDone: Float? =
                            if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat()
                    val _tmpPendingWorkoutResult: WorkoutResultEntity = WorkoutResultEntity(
                            guid = _tmpGuid,
                            serverId = _tmpServerId,
                            trainingDayId = _tmpTrainingDayId,
                            trainingDayTitle = _tmpTrainingDayTitle,
                            courseId = _tmpCourseId,
                            startedAt = _tmpStartedAt,
                            endedAt = _tmpEndedAt,
                            clientPercentage = _tmpClientPercentage,
                            serverPercentage = _tmpServerPercentage,
                            calculatedCalories = _tmpCalculatedCalories,
                            clientKey = _tmpClientKey,
                            steps = _tmpSteps,
                            calories = _tmpCalories,
                            pulse = _tmpPulse,
                            review = _tmpReview,
                            restTimeAverage = _tmpRestTimeAverage,
                            totalWeightLiftedKg = _tmpTotalWeightLiftedKg,
                            totalRepeatsDone = _tmpTotalRepeatsDone,
                            totalSecondsDone = _tmpTotalSecondsDone,
                            totalMinutesDone = _tmpTotalMinutesDone,
                    )
                    _result.add(PendingWorkoutResultEntity(_tmpPendingWorkoutResult, _tmpAction))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears the table with one statement run as a write in a transaction. The number of removed
     * rows is not reported.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM pending_workout_results"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL is built on each call because the IN list needs one placeholder per guid. For three
     * guids it becomes IN (?,?,?) AND `action` = ?, with the action bound at index 4. A row is
     * removed only if its guid is listed and its action matches.
     */
    public override suspend fun deleteByGuids(guids: List<Uuid>, withAction: PendingWorkoutResultAction) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM pending_workout_results WHERE pending_guid IN (")
        // _inputSize sets both the placeholder count and the action's index, so the two cannot
        // drift apart.
        val _inputSize: Int = guids.size
        // Appends _inputSize comma-separated question marks; with an empty list it appends none.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND `action` = ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        // Runs as a write inside a transaction, like the other deletes.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are 1-based, so the guids take indices 1 to _inputSize in list
                // order. A duplicate guid binds the same text twice, which the IN test treats as
                // one match.
                var _argIndex: Int = 1
                for (_item: Uuid in guids) {
                    // A null from the converter binds NULL, and pending_guid IN (NULL) is never
                    // true, so that guid deletes nothing.
                    val _tmp: String? = __kotlinUuidConverter.fromUuidToString(_item)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex++
                }
                // The action placeholder follows all guid placeholders
                _argIndex = 1 + _inputSize
                // With an empty list this index is 1, the only placeholder left. SQLite treats the
                // empty IN () as false, so nothing is deleted.
                _stmt.bindText(_argIndex, __commonEnumsConverter.pendingWorkoutResultActionToString(withAction))
                // Executes the DELETE once; the number of removed rows is not returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same placeholder scheme without the action filter: every row whose pending_guid is listed is
     * removed, whatever its action.
     */
    public override suspend fun deleteByGuids(guids: List<Uuid>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM pending_workout_results WHERE pending_guid IN (")
        val _inputSize: Int = guids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Uuid in guids) {
                    val _tmp: String? = __kotlinUuidConverter.fromUuidToString(_item)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex++
                }
                // One step() runs the whole DELETE; an empty list leaves IN () and removes
                // nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The empty list means no converter has to be passed to the database from outside; all
         * three are constructed in the fields above.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
