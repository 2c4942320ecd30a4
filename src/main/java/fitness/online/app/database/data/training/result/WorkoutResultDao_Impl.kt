/*
 * Implements WorkoutResultDao against a RoomDatabase. Each query prepares its SQL on a connection
 * lent by performSuspending for one-shot calls or by createFlow for observed calls, binds
 * arguments by 1-based position, steps the cursor and maps each row to a WorkoutResultEntity,
 * closing the statement in a finally block. Writes go through two adapters built once in init: a
 * delete adapter keyed on guid, and an upsert adapter that pairs an INSERT with an UPDATE over the
 * same twenty columns. Uuid and Instant values cross into SQL through the two converter fields as
 * text and Long; Int values travel as Long and Float values as Double. The column order in the
 * INSERT and UPDATE strings must match the bind indices exactly.
 */
package fitness.online.app.database.data.training.result

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter

import java.time.Instant

import kotlin.reflect.KClass
import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow

/**
 * Silences the listed warnings for every member of the class; it has no effect at runtime.
 */
@Suppress(
    names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
        "REMOVAL",
    ],
)
/**
 * Each method prepares, runs and closes its own statement, so calls share no cursor or binding
 * state. The only shared members are the database, two adapters and two converters, all set once
 * at construction.
 */
public class WorkoutResultDao_Impl(
    __db: RoomDatabase,
) : WorkoutResultDao {
    /**
     * Lends connections to performSuspending and createFlow. createFlow also relies on it to learn
     * when workout_results changes, so that observed queries run again.
     */
    private val __db: RoomDatabase

    /**
     * Used only by delete(), and it matches rows by guid alone.
     */
    internal val __deleteAdapterOfWorkoutResultEntity: EntityDeleteOrUpdateAdapter<WorkoutResultEntity>

    /**
     * Backs both insertOrUpdate overloads. It holds an insert half and an update half that bind
     * the same twenty columns.
     */
    internal val __upsertAdapterOfWorkoutResultEntity: EntityUpsertAdapter<WorkoutResultEntity>

    /**
     * Turns a Uuid into the text stored in guid and back again. Every guid bind and every guid
     * read in the class goes through this one instance.
     */
    internal val __uuidConverter: KotlinUuidConverter = KotlinUuidConverter()

    /**
     * Turns an Instant into the Long stored in started_at and ended_at and back again. It also
     * converts the two range bounds of getByDateRange.
     */
    internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()
    /**
     * The converter fields above are initialised before this block runs, because Kotlin runs
     * property initialisers and init blocks in declaration order. The adapter objects only call
     * the converters later, when bind runs.
     */
    init {
        this.__db = __db
        // Deleting compares the key only. An entity whose other fields are out of date still
        // removes the stored row that has the same guid.
        this.__deleteAdapterOfWorkoutResultEntity = object :
                EntityDeleteOrUpdateAdapter<WorkoutResultEntity>() {
            // Has one placeholder, which bind fills at position 1.
            protected override fun createQuery(): String =
                    "DELETE FROM `workout_results` WHERE `guid` = ?"

            // Binds the entity's guid as text and reads nothing else from the entity.
            protected override fun bind(statement: SQLiteStatement, entity: WorkoutResultEntity) {
                val _tmpGuid: String? = __uuidConverter.fromUuidToString(entity.guid)
                // A null text binds NULL, and guid = NULL is never true in SQL, so such a delete
                // removes nothing.
                if (_tmpGuid == null) {
                    statement.bindNull(1)
                } else {
                    // bindText stores the converter's string as SQLite TEXT, the same type every
                    // reader later fetches with getText.
                    statement.bindText(1, _tmpGuid)
                }
            }
        }
        // The insert adapter is tried first. When the insert fails on a uniqueness conflict, the
        // update adapter runs with the same entity. A second save of an entity whose guid is
        // already stored therefore rewrites that row in place instead of adding another one.
        this.__upsertAdapterOfWorkoutResultEntity = EntityUpsertAdapter<WorkoutResultEntity>(object :
                EntityInsertAdapter<WorkoutResultEntity>() {
            // Lists twenty columns and twenty placeholders. The column at position n here must be
            // the one bind writes at index n, so adding, removing or reordering a column means
            // editing this string and bind together.
            protected override fun createQuery(): String =
                    "INSERT INTO `workout_results` (`guid`,`server_id`,`training_day_id`,`training_day_title`,`course_id`,`started_at`,`ended_at`,`percentage`,`calculated_percentage`,`calculated_calories`,`client_key`,`steps`,`calories`,`pulse`,`review`,`rest_time_average`,`all_weight`,`all_repeats`,`all_seconds`,`all_minutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills positions 1 to 20 from the entity. A nullable property binds NULL when it is
            // absent, while the non-null trainingDayId, courseId and clientPercentage are bound
            // directly.
            protected override fun bind(statement: SQLiteStatement, entity: WorkoutResultEntity) {
                // Position 1 holds guid, the column that the update's WHERE clause and the delete
                // adapter both match on.
                val _tmpGuid: String? = __uuidConverter.fromUuidToString(entity.guid)
                if (_tmpGuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpGuid)
                }
                // A NULL here exempts the row from deleteAllWithServerId and
                // deleteWithServerIdExceptGuids, which only delete rows where server_id IS NOT
                // NULL.
                val _tmpServerId: Long? = entity.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpServerId)
                }
                // getPrileTecByTrainingDayId filters on this column.
                statement.bindLong(3, entity.trainingDayId)
                val _tmpTrainingDayTitle: String? = entity.trainingDayTitle
                if (_tmpTrainingDayTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTrainingDayTitle)
                }
                // Every course_id filter in the class compares against this value.
                statement.bindLong(5, entity.courseId)
                // Stored as whatever Long the converter yields, and ORDER BY started_at DESC in
                // the list queries sorts on that number. SQLite orders NULL lowest, so under DESC
                // a NULL sorts after every value.
                val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.startedAt)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp)
                }
                // endedAt takes no part in any filter or sort here; it is only stored and read
                // back.
                val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.endedAt)
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_1)
                }
                // clientPercentage goes into the column named percentage, widened from Int to Long
                // with no change of value.
                statement.bindLong(8, entity.clientPercentage.toLong())
                // serverPercentage is stored in calculated_percentage. The property and column
                // names differ, and every read maps them back the same way.
                val _tmpServerPercentage: Int? = entity.serverPercentage
                if (_tmpServerPercentage == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpServerPercentage.toLong())
                }
                // Bound as a Double without conversion, so it reads back exactly.
                val _tmpCalculatedCalories: Double? = entity.calculatedCalories
                if (_tmpCalculatedCalories == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpCalculatedCalories)
                }
                // Stored as plain text; no query in the class filters on it.
                val _tmpClientKey: String? = entity.clientKey
                if (_tmpClientKey == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpClientKey)
                }
                // Int values such as steps are widened to Long for binding and narrowed with toInt
                // when read back.
                val _tmpSteps: Int? = entity.steps
                if (_tmpSteps == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpSteps.toLong())
                }
                // This is a different column from calculated_calories at position 10. calories
                // holds an Int, while calculated_calories holds a Double.
                val _tmpCalories: Int? = entity.calories
                if (_tmpCalories == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpCalories.toLong())
                }
                // Gets the same Int-to-Long handling as steps.
                val _tmpPulse: Int? = entity.pulse
                if (_tmpPulse == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPulse.toLong())
                }
                // Free text, bound as NULL when absent.
                val _tmpReview: String? = entity.review
                if (_tmpReview == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpReview)
                }
                // Already a Long, so it is bound without conversion.
                val _tmpRestTimeAverage: Long? = entity.restTimeAverage
                if (_tmpRestTimeAverage == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpRestTimeAverage)
                }
                // Float values are widened to Double for the all_weight column. Widening is exact,
                // so toFloat on read restores the original. The stored number shows the float's
                // binary value, though: 0.1f is stored as 0.10000000149011612.
                val _tmpTotalWeightLiftedKg: Float? = entity.totalWeightLiftedKg
                if (_tmpTotalWeightLiftedKg == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpTotalWeightLiftedKg.toDouble())
                }
                // all_repeats holds totalRepeatsDone as a Long.
                val _tmpTotalRepeatsDone: Int? = entity.totalRepeatsDone
                if (_tmpTotalRepeatsDone == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpTotalRepeatsDone.toLong())
                }
                // all_seconds here and all_minutes at position 20 both hold Float properties,
                // handled the same way as all_weight.
                val _tmpTotalSecondsDone: Float? = entity.totalSecondsDone
                if (_tmpTotalSecondsDone == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindDouble(19, _tmpTotalSecondsDone.toDouble())
                }
                val _tmpTotalMinutesDone: Float? = entity.totalMinutesDone
                if (_tmpTotalMinutesDone == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindDouble(20, _tmpTotalMinutesDone.toDouble())
                }
            }
        }, object : EntityDeleteOrUpdateAdapter<WorkoutResultEntity>() {
            // Sets all twenty columns, guid included, and finds the row by guid through a
            // twenty-first placeholder.
            protected override fun createQuery(): String =
                    "UPDATE `workout_results` SET `guid` = ?,`server_id` = ?,`training_day_id` = ?,`training_day_title` = ?,`course_id` = ?,`started_at` = ?,`ended_at` = ?,`percentage` = ?,`calculated_percentage` = ?,`calculated_calories` = ?,`client_key` = ?,`steps` = ?,`calories` = ?,`pulse` = ?,`review` = ?,`rest_time_average` = ?,`all_weight` = ?,`all_repeats` = ?,`all_seconds` = ?,`all_minutes` = ? WHERE `guid` = ?"

            // Positions 1 to 20 mirror the insert adapter's bind index for index. Position 21
            // binds the guid again for the WHERE clause.
            protected override fun bind(statement: SQLiteStatement, entity: WorkoutResultEntity) {
                // Position 1 writes guid back with the same value it is matched on at position 21,
                // so the key column stays unchanged.
                val _tmpGuid: String? = __uuidConverter.fromUuidToString(entity.guid)
                if (_tmpGuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpGuid)
                }
                val _tmpServerId: Long? = entity.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpServerId)
                }
                // From here to position 20, each bind must stay in step with the insert half. If
                // the orders drifted apart, values would land in the wrong columns, but only on
                // the conflict path.
                statement.bindLong(3, entity.trainingDayId)
                val _tmpTrainingDayTitle: String? = entity.trainingDayTitle
                if (_tmpTrainingDayTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTrainingDayTitle)
                }
                statement.bindLong(5, entity.courseId)
                val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.startedAt)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp)
                }
                val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.endedAt)
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_1)
                }
                statement.bindLong(8, entity.clientPercentage.toLong())
                val _tmpServerPercentage: Int? = entity.serverPercentage
                if (_tmpServerPercentage == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpServerPercentage.toLong())
                }
                val _tmpCalculatedCalories: Double? = entity.calculatedCalories
                if (_tmpCalculatedCalories == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpCalculatedCalories)
                }
                val _tmpClientKey: String? = entity.clientKey
                if (_tmpClientKey == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpClientKey)
                }
                val _tmpSteps: Int? = entity.steps
                if (_tmpSteps == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpSteps.toLong())
                }
                val _tmpCalories: Int? = entity.calories
                if (_tmpCalories == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpCalories.toLong())
                }
                val _tmpPulse: Int? = entity.pulse
                if (_tmpPulse == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPulse.toLong())
                }
                val _tmpReview: String? = entity.review
                if (_tmpReview == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpReview)
                }
                val _tmpRestTimeAverage: Long? = entity.restTimeAverage
                if (_tmpRestTimeAverage == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpRestTimeAverage)
                }
                val _tmpTotalWeightLiftedKg: Float? = entity.totalWeightLiftedKg
                if (_tmpTotalWeightLiftedKg == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpTotalWeightLiftedKg.toDouble())
                }
                val _tmpTotalRepeatsDone: Int? = entity.totalRepeatsDone
                if (_tmpTotalRepeatsDone == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpTotalRepeatsDone.toLong())
                }
                val _tmpTotalSecondsDone: Float? = entity.totalSecondsDone
                if (_tmpTotalSecondsDone == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindDouble(19, _tmpTotalSecondsDone.toDouble())
                }
                val _tmpTotalMinutesDone: Float? = entity.totalMinutesDone
                if (_tmpTotalMinutesDone == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindDouble(20, _tmpTotalMinutesDone.toDouble())
                }
                // The guid is converted a second time instead of reusing position 1's text; both
                // calls receive the same Uuid.
                val _tmpGuid_1: String? = __uuidConverter.fromUuidToString(entity.guid)
                if (_tmpGuid_1 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpGuid_1)
                }
            }
        })
    }

    /**
     * Runs on a write connection inside a transaction (false means not read-only, true means in a
     * transaction). The affected-row count returned by handle is dropped, so callers cannot tell
     * whether a row existed.
     */
    public override suspend fun delete(result: WorkoutResultEntity): Unit {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfWorkoutResultEntity.handle(_connection, result)
        }
    }

    /**
     * Looks up one row by its text guid and maps it, or returns null when no row has that guid.
     */
    public override suspend fun getByGuid(guid: Uuid): WorkoutResultEntity? {
        // The statement text repeats the interface's @Query, with the named parameter replaced by
        // a positional ?.
        val _sql: String = "SELECT * FROM workout_results WHERE guid = ? LIMIT 1"
        // Runs read-only and outside a transaction; the block's last expression becomes the return
        // value.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Everything after prepare sits inside try, so the statement is closed even when
            // binding, a column lookup or row mapping throws.
            try {
                // The same converter that wrote guid produces the text to compare with. A lookup
                // matches only if both sides format the Uuid the same way.
                val _tmp: String? = __uuidConverter.fromUuidToString(guid)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                // Column positions are looked up by name once per call, before stepping.
                // getColumnIndexOrThrow raises an error if a column is missing from SELECT *, for
                // example when the table schema lacks all_minutes.
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                // From here on, some column names differ from the properties they fill. percentage
                // feeds clientPercentage, calculated_percentage feeds serverPercentage, and the
                // all_* columns feed the total* properties.
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                // Assigned exactly once, on one of the two branches below.
                val _result: WorkoutResultEntity?
                if (_stmt.step()) {
                    // guid must be present. A NULL column, or a null from the converter, makes
                    // checkNotNull throw IllegalStateException with the given message. Every other
                    // nullable property is read only after isNull is checked. Int properties come
                    // from getLong(...).toInt(), which keeps only the low 32 bits, so a stored
                    // 4294967297 reads back as 1.
                    _result = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                } else {
                    // No matching row exists, because the first call to step returned false.
                    _result = null
                }
                // Becomes the value of the try block and so of the lambda.
                _result
            } finally {
                // The finally runs on the null path, on the found path and when the mapping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row, newest started_at first, with rows whose started_at is NULL at the end.
     */
    public override suspend fun getAll(): List<WorkoutResultEntity> {
        // The newlines and indentation carried over from the annotation's raw string are
        // whitespace to SQLite and change nothing.
        val _sql: String = "\n        SELECT * FROM workout_results\n        ORDER BY started_at DESC\n    "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // There are no arguments to bind, so the column lookup starts right after prepare.
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                // Starts empty, so an empty table yields an empty list rather than null.
                val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                // Each step advances one row, and the loop ends when step returns false after the
                // last row.
                while (_stmt.step()) {
                    // Applies the same column-to-property mapping as getByGuid to each row.
                    val _item: WorkoutResultEntity = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                    // Appending in cursor order keeps the DESC ordering from the SQL.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Filters on started_at with inclusive bounds, so a row whose converted start equals either
     * bound is included. With no ORDER BY, the list comes in whatever order SQLite yields. Bounds
     * out of order match nothing, because BETWEEN means >= start AND <= end. For example, a start
     * that converts to 10 and an end that converts to 5 return an empty list.
     */
    public override suspend fun getByDateRange(startDate: Instant, endDate: Instant):
            List<WorkoutResultEntity> {
        val _sql: String = "\n        SELECT * FROM workout_results\n        WHERE started_at BETWEEN ? AND ?\n    "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Positions follow the order of the ? marks: 1 is the lower bound and 2 the upper.
                var _argIndex: Int = 1
                // If the converter returns null, the bound is NULL. BETWEEN then evaluates to NULL
                // for every row, and the list comes back empty.
                val _tmp: Long? = __instantLongConverter.fromInstantToLong(startDate)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 2
                val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(endDate)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1)
                }
                // getColumnIndexOrThrow reads names from the prepared statement, which binding
                // does not change, so looking columns up after the binds gives the same positions.
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutResultEntity = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns a Flow that runs the count when collected and again each time workout_results is
     * reported changed. A null courseId counts every row. courseId 5 turns the WHERE into (5 IS
     * NULL OR course_id = 5), which counts course 5 only.
     */
    public override fun observeResultsCount(courseId: Long?): Flow<Int> {
        // The placeholder appears twice, so the same courseId is bound at positions 1 and 2. If
        // only position 1 were bound with 5, the unbound position 2 would be NULL, and course_id =
        // NULL would match nothing.
        val _sql: String = "SELECT COUNT(*) FROM workout_results WHERE (? IS NULL OR course_id = ?)"
        // This is the table set that createFlow watches; a write to any other table does not rerun
        // the query.
        val _tables: Array<String> = arrayOf("workout_results")
        // false means the query runs outside a transaction.
        return createFlow(__db, false, _tables) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // courseId is a Kotlin Long?, so the null check alone chooses between bindNull and
                // bindLong; no converter is involved.
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                _argIndex = 2
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                val _result: Int
                // COUNT(*) with no GROUP BY always produces one row, so the else branch only
                // guards the step call. Column 0 holds the count, narrowed to Int.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The adapter attempts the INSERT and, on a uniqueness conflict, runs the UPDATE keyed on
     * guid. Both steps run inside the same write transaction opened here.
     */
    public override suspend fun insertOrUpdate(result: WorkoutResultEntity): Long {
        return performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfWorkoutResultEntity.upsertAndReturnId(_connection, result)
        }
    }

    /**
     * All entities are handled in one transaction, each inserted or updated on its own. The
     * returned ids line up with the input by index. Any error other than the handled conflict
     * propagates, and the transaction's changes are rolled back.
     */
    public override suspend fun insertOrUpdate(results: List<WorkoutResultEntity>): List<Long> {
        return performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfWorkoutResultEntity.upsertAndReturnIdsList(_connection, results)
        }
    }

    /**
     * Removes server-linked rows of the chosen course, or of all courses when courseId is null,
     * except those whose guid is in the list. For example, with courseId 7 and guids [a, b], a
     * course-7 row with a server_id and guid c is deleted. Rows a and b, rows of course 8 and rows
     * with a NULL server_id all stay.
     */
    public override suspend fun deleteWithServerIdExceptGuids(courseId: Long?, guids: List<Uuid>):
            Unit {
        // The SQL is assembled here because the number of placeholders inside NOT IN depends on
        // guids.size.
        val _stringBuilder: StringBuilder = StringBuilder("\n")
                .append("        DELETE FROM workout_results\n")
                .append("        WHERE server_id IS NOT NULL\n")
                .append("        AND (? IS NULL OR course_id = ?)\n")
                .append("        AND guid NOT IN (")
        // This size sets the placeholder count, and the bind loop later walks the same list, so
        // the two agree.
        val _inputSize: Int = guids.size
        // Adds one ? per guid, comma-separated, so three guids give ?,?,?. An empty list adds
        // nothing and leaves the text ending in NOT IN (). SQLite accepts that and treats it as
        // true for every row, so every server-linked row in scope is deleted, just as with
        // deleteAllWithServerId.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The trailing newline and spaces mirror the annotation text, and SQLite ignores them.
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        // Runs on a write connection inside a transaction.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Positions 1 and 2 both carry courseId, one for each ? in the course condition.
                var _argIndex: Int = 1
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                _argIndex = 2
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                // List values start at 3 because positions 1 and 2 are taken. For guids [a, b],
                // they land at 3 and 4, matching the placeholders added above.
                _argIndex = 3
                for (_item in guids) {
                    // Each guid is turned into the same text form that was stored, so NOT IN
                    // compares text with text.
                    val _tmp: String? = __uuidConverter.fromUuidToString(_item)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex++
                }
                // A DELETE returns no rows, so a single step runs it to completion; its result is
                // not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the matching row or null, first on collection and again after any change to
     * workout_results. Changes to other rows also trigger a rerun, so a collector can receive an
     * equal value more than once.
     */
    public override fun observeByGuid(guid: Uuid): Flow<WorkoutResultEntity?> {
        val _sql: String = "SELECT * FROM workout_results WHERE guid = ? LIMIT 1"
        val _tables: Array<String> = arrayOf("workout_results")
        // Unlike getByGuid, this uses no performSuspending, and the block runs each time
        // createFlow queries again.
        return createFlow(__db, false, _tables) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: String? = __uuidConverter.fromUuidToString(guid)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                val _result: WorkoutResultEntity?
                if (_stmt.step()) {
                    // Maps with the same rules as getByGuid. That includes the
                    // IllegalStateException for a NULL guid, which would reach the Flow's
                    // collector.
                    _result = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                } else {
                    // A row that was deleted or not yet inserted is emitted as null; the Flow does
                    // not end.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reruns the full ordered SELECT after each change to workout_results, so every emission is a
     * complete new list, newest started_at first.
     */
    public override fun observeAll(): Flow<List<WorkoutResultEntity>> {
        val _sql: String = "SELECT * FROM workout_results ORDER BY started_at DESC"
        val _tables: Array<String> = arrayOf("workout_results")
        return createFlow(__db, false, _tables) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                // Each run builds a fresh list, so later runs do not modify a list that was
                // already emitted.
                val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutResultEntity = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the row with the largest started_at, within one course when courseId is given. Rows
     * whose started_at is NULL sort last under DESC, so they come back only when no row in scope
     * has a value. With no rows in scope, the result is null.
     */
    public override suspend fun getLastWorkoutResult(courseId: Long?): WorkoutResultEntity? {
        // Uses the same two-placeholder course test as observeResultsCount, followed by the
        // ordering and LIMIT 1.
        val _sql: String = "\n        SELECT * FROM workout_results\n        WHERE (? IS NULL OR course_id = ?)\n        ORDER BY started_at DESC\n        LIMIT 1\n    "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                _argIndex = 2
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                // The lookup runs even when no row will match, so a missing column fails the call
                // whatever data the table holds.
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                // LIMIT 1 means at most one row can arrive, so a single step is enough.
                val _result: WorkoutResultEntity?
                if (_stmt.step()) {
                    _result = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                } else {
                    // No row is in scope, either because the table is empty or because the course
                    // has no results.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes rows whose guid is in the list, whatever their server_id or course. An empty list
     * produces IN (), which SQLite accepts and which matches nothing, so the call changes no rows.
     */
    public override suspend fun deleteByGuids(guids: List<Uuid>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM workout_results WHERE guid IN (")
        val _inputSize: Int = guids.size
        // Uses the same placeholder helper as above, adding one ? per list element.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Runs in a write transaction, so either every listed row is removed or, on failure, none
        // is.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Binding starts at 1 because no other parameter comes before the list.
                var _argIndex: Int = 1
                for (_item in guids) {
                    val _tmp: String? = __uuidConverter.fromUuidToString(_item)
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmp)
                    }
                    _argIndex++
                }
                // One step executes the delete.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row that has a server_id, within one course or, when courseId is null, across
     * all courses. Rows with a NULL server_id are kept. For example, courseId 3 removes the
     * server-linked rows of course 3 and leaves other courses alone.
     */
    public override suspend fun deleteAllWithServerId(courseId: Long?): Unit {
        // The trailing space after IS NOT NULL sits inside the string and has no effect on the
        // statement.
        val _sql: String = "\n        DELETE FROM workout_results\n        WHERE server_id IS NOT NULL \n        AND (? IS NULL OR course_id = ?)\n    "
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                _argIndex = 2
                if (courseId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, courseId)
                }
                // Executes the delete in one step, and no count is returned to the caller.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists every result of one course, newest started_at first. courseId is a non-null Long, so
     * unlike the nullable filters, this method cannot ask for all courses.
     */
    public override suspend fun getPrileTecByCourse(courseId: Long):
            List<WorkoutResultEntity> {
        val _sql: String = "\n        SELECT * FROM workout_results\n        WHERE course_id = ?\n        ORDER BY started_at DESC\n    "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A plain Long needs no null branch.
                _stmt.bindLong(1, courseId)
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                // The loop body never runs when the course has no results, which leaves an empty
                // list.
                while (_stmt.step()) {
                    val _item: WorkoutResultEntity = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists every result recorded for one training day, newest started_at first, with no filter on
     * course.
     */
    public override suspend fun getPrileTecByTrainingDayId(trainingDayId: Long):
            List<WorkoutResultEntity> {
        val _sql: String = "\n        SELECT * FROM workout_results\n        WHERE training_day_id = ?\n        ORDER BY started_at DESC\n    "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Compared with the training_day_id column that the insert writes at position 3.
                _stmt.bindLong(1, trainingDayId)
                val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _columnIndexOfTrainingDayTitle: Int = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfClientPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                val _columnIndexOfServerPercentage: Int = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _columnIndexOfCalculatedCalories: Int = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _columnIndexOfClientKey: Int = getColumnIndexOrThrow(_stmt, "client_key")
                val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
                val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt, "pulse")
                val _columnIndexOfReview: Int = getColumnIndexOrThrow(_stmt, "review")
                val _columnIndexOfRestTimeAverage: Int = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _columnIndexOfTotalWeightLiftedKg: Int = getColumnIndexOrThrow(_stmt, "all_weight")
                val _columnIndexOfTotalRepeatsDone: Int = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _columnIndexOfTotalSecondsDone: Int = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _columnIndexOfTotalMinutesDone: Int = getColumnIndexOrThrow(_stmt, "all_minutes")
                val _result: MutableList<WorkoutResultEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutResultEntity = WorkoutResultEntity(
                        guid = checkNotNull(__uuidConverter.fromStringToUuid(
                                if (_stmt.isNull(_columnIndexOfGuid)) null else _stmt.getText(_columnIndexOfGuid))) {
                            "Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL."
                        },
                        serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),
                        trainingDayId = _stmt.getLong(_columnIndexOfTrainingDayId),
                        trainingDayTitle = if (_stmt.isNull(_columnIndexOfTrainingDayTitle)) null else _stmt.getText(_columnIndexOfTrainingDayTitle),
                        courseId = _stmt.getLong(_columnIndexOfCourseId),
                        startedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfStartedAt)) null else _stmt.getLong(_columnIndexOfStartedAt)),
                        endedAt = __instantLongConverter.formLongToInstant(
                                if (_stmt.isNull(_columnIndexOfEndedAt)) null else _stmt.getLong(_columnIndexOfEndedAt)),
                        clientPercentage = _stmt.getLong(_columnIndexOfClientPercentage).toInt(),
                        serverPercentage = if (_stmt.isNull(_columnIndexOfServerPercentage)) null else _stmt.getLong(_columnIndexOfServerPercentage).toInt(),
                        calculatedCalories = if (_stmt.isNull(_columnIndexOfCalculatedCalories)) null else _stmt.getDouble(_columnIndexOfCalculatedCalories),
                        clientKey = if (_stmt.isNull(_columnIndexOfClientKey)) null else _stmt.getText(_columnIndexOfClientKey),
                        steps = if (_stmt.isNull(_columnIndexOfSteps)) null else _stmt.getLong(_columnIndexOfSteps).toInt(),
                        calories = if (_stmt.isNull(_columnIndexOfCalories)) null else _stmt.getLong(_columnIndexOfCalories).toInt(),
                        pulse = if (_stmt.isNull(_columnIndexOfPulse)) null else _stmt.getLong(_columnIndexOfPulse).toInt(),
                        review = if (_stmt.isNull(_columnIndexOfReview)) null else _stmt.getText(_columnIndexOfReview),
                        restTimeAverage = if (_stmt.isNull(_columnIndexOfRestTimeAverage)) null else _stmt.getLong(_columnIndexOfRestTimeAverage),
                        totalWeightLiftedKg = if (_stmt.isNull(_columnIndexOfTotalWeightLiftedKg)) null else _stmt.getDouble(_columnIndexOfTotalWeightLiftedKg).toFloat(),
                        totalRepeatsDone = if (_stmt.isNull(_columnIndexOfTotalRepeatsDone)) null else _stmt.getLong(_columnIndexOfTotalRepeatsDone).toInt(),
                        totalSecondsDone = if (_stmt.isNull(_columnIndexOfTotalSecondsDone)) null else _stmt.getDouble(_columnIndexOfTotalSecondsDone).toFloat(),
                        totalMinutesDone = if (_stmt.isNull(_columnIndexOfTotalMinutesDone)) null else _stmt.getDouble(_columnIndexOfTotalMinutesDone).toFloat(),
                    )
                    _result.add(_item)
                }
                // Empty when no result has this training day id.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Holds the one static member that the class exposes.
     */
    public companion object {
        /**
         * Returns an empty list; the two converters used here are created directly as fields of
         * this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
