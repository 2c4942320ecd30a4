/*
 * Stores, reads and deletes training day exercise rows in the training_day_exercises table through
 * Room. It also attaches to each row the alternative recommendations that the
 * exercise_alt_recommendations_cross_ref table links to it. Writes go through upsertAdapter, which
 * binds every entity field to one column. Every row-returning query except getExistingExerciseIds
 * hands its prepared statement to readJoins, which maps the rows and has loadAltRecommendations
 * fill the related lists in one batched query. Enums, pyramid lists and recommendation ids pass
 * through the lazily fetched TrainingDayExerciseConverter, and timestamps pass through
 * instantLongConverter, so reads and writes must keep using the same converters.
 */
package fitness.online.app.database.data.training.exercise.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.database.converters.TypeConverterProvider

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.TrainingDayExerciseConverter
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.ExercisePyramidEntityJson
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin

import java.time.Instant

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements TrainingDayExercisesDao on the given RoomDatabase. Each method gets its connection
 * from performSuspending, or from createFlow for the observe methods, and closes every statement
 * it prepares in a finally block.
 */
@Suppress("ktlint", "detekt")
public class TrainingDayExercisesDao_Impl(
    database: RoomDatabase,
) : TrainingDayExercisesDao {
    /**
     * Assigned once in init. Every query and every flow in this class runs against this database.
     */
    public val database: RoomDatabase

    /**
     * Turns Instant into Long for created_at and deleted_at, and back again. The SQL NULL checks
     * happen here in the DAO, before the converter gets the value, so a null Instant is always
     * written as NULL.
     */
    public val instantLongConverter: InstantLongConverter = InstantLongConverter()

    /**
     * The converter is fetched from the database on first use only, and the cast throws if the
     * provider returns another type. Kotlin's default lazy is synchronized, so concurrent first
     * calls still build a single instance.
     */
    public val converterLazy: Lazy<TrainingDayExerciseConverter> = lazy {
            TypeConverterProvider(database, 15).invoke() as TrainingDayExerciseConverter }

    /**
     * Room's upsert first runs the insert below for each entity. When that insert hits a unique
     * constraint conflict, it runs the update for the same entity instead. The two binders must
     * therefore bind the same fields in the same order.
     */
    public val upsertAdapter: EntityUpsertAdapter<TrainingDayExerciseEntity> =
            EntityUpsertAdapter<TrainingDayExerciseEntity>(object :
                    EntityInsertAdapter<TrainingDayExerciseEntity>() {
        // Nineteen columns, in the same order as the bind calls in the method below. Adding a
        // column means changing this list, both binders and readJoins together.
        protected override fun createQuery(): String =
                "INSERT INTO `training_day_exercises` (`training_day_exercise_id`,`training_day_id`,`handbook_exercise_id`,`position`,`created_at`,`deleted_at`,`status`,`superset_id`,`comment`,`set_type`,`weight_type`,`sets`,`rest_time_sec`,`handbook_exercise_type`,`main_recommended_repeats`,`main_recommended_weight`,`main_recommended_max_weight_percent`,`main_recommended_sets`,`main_recommended_pyramid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The entity field names differ from their columns: exerciseId goes to
        // handbook_exercise_id, orderIndex to position, and position to sets. readJoins reads them
        // back through the same pairs, so a round trip keeps each value in its own field.
        protected override fun bind(statement: SQLiteStatement, entity: TrainingDayExerciseEntity) {
            statement.bindLong(1, entity.trainingDayExerciseId)
            statement.bindLong(2, entity.trainingDayId)
            statement.bindLong(3, entity.exerciseId)
            statement.bindLong(4, entity.orderIndex.toLong())
            // A null createdAt or deletedAt is stored as SQL NULL, and readJoins checks isNull
            // before reading it back.
            val _tmp: Long? = instantLongConverter.fromInstantToLong(entity.createdAt)
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp)
            }
            val _tmp_1: Long? = instantLongConverter.fromInstantToLong(entity.deletedAt)
            if (_tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmp_1)
            }
            // The status, set type and weight type are stored as the converter's text. They are
            // never null, so bindText is used here without a null check.
            statement.bindText(7, getConverter().fromTrainingDayExerciseStatusToString(entity.status))
            val _tmp_2: Int? = entity.supersetId
            if (_tmp_2 == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmp_2.toLong())
            }
            statement.bindText(9, entity.comment)
            statement.bindText(10, getConverter().fromSetTypeToString(entity.setType))
            statement.bindText(11, getConverter().fromWeightTypeToString(entity.weightType))
            statement.bindLong(12, entity.position.toLong())
            statement.bindLong(13, entity.restSecs.toLong())
            statement.bindText(14, entity.handbookExerciseType)
            val _tmp_3: Int? = entity.mainRecommendedRepeats
            if (_tmp_3 == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, _tmp_3.toLong())
            }
            // The Float is widened to a double for storage and narrowed again on read. For
            // example, 0.1f is stored as 0.10000000149011612 and reads back as exactly 0.1f.
            val _tmp_4: Float? = entity.mainRecommendedWeight
            if (_tmp_4 == null) {
                statement.bindNull(16)
            } else {
                statement.bindDouble(16, _tmp_4.toDouble())
            }
            val _tmp_5: Float? = entity.mainRecommendedMaxWeightPercent
            if (_tmp_5 == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmp_5.toDouble())
            }
            val _tmp_6: Int? = entity.mainRecommendedSetsCount
            if (_tmp_6 == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, _tmp_6.toLong())
            }
            // The main pyramid list is non-null and is always written as JSON text. The
            // alternative pyramid read in loadAltRecommendations, by contrast, may be NULL.
            statement.bindText(19, getConverter().fromExercisePyramidToJson(entity.mainRecommendedPyramid))
        }
    }, object : EntityDeleteOrUpdateAdapter<TrainingDayExerciseEntity>() {
            // Sets all nineteen columns and adds a twentieth placeholder for the WHERE key, which
            // matches the row by training_day_exercise_id.
            protected override fun createQuery(): String =
                    "UPDATE `training_day_exercises` SET `training_day_exercise_id` = ?,`training_day_id` = ?,`handbook_exercise_id` = ?,`position` = ?,`created_at` = ?,`deleted_at` = ?,`status` = ?,`superset_id` = ?,`comment` = ?,`set_type` = ?,`weight_type` = ?,`sets` = ?,`rest_time_sec` = ?,`handbook_exercise_type` = ?,`main_recommended_repeats` = ?,`main_recommended_weight` = ?,`main_recommended_max_weight_percent` = ?,`main_recommended_sets` = ?,`main_recommended_pyramid` = ? WHERE `training_day_exercise_id` = ?"

            // Parameters 1 to 19 follow the insert binder exactly. Only parameter 20 is extra.
            protected override fun bind(statement: SQLiteStatement, entity: TrainingDayExerciseEntity) {
                statement.bindLong(1, entity.trainingDayExerciseId)
                statement.bindLong(2, entity.trainingDayId)
                statement.bindLong(3, entity.exerciseId)
                statement.bindLong(4, entity.orderIndex.toLong())
                val _tmp: Long? = instantLongConverter.fromInstantToLong(entity.createdAt)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp)
                }
                val _tmp_1: Long? = instantLongConverter.fromInstantToLong(entity.deletedAt)
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp_1)
                }
                statement.bindText(7, getConverter().fromTrainingDayExerciseStatusToString(entity.status))
                val _tmp_2: Int? = entity.supersetId
                if (_tmp_2 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp_2.toLong())
                }
                statement.bindText(9, entity.comment)
                statement.bindText(10, getConverter().fromSetTypeToString(entity.setType))
                statement.bindText(11, getConverter().fromWeightTypeToString(entity.weightType))
                statement.bindLong(12, entity.position.toLong())
                statement.bindLong(13, entity.restSecs.toLong())
                statement.bindText(14, entity.handbookExerciseType)
                val _tmp_3: Int? = entity.mainRecommendedRepeats
                if (_tmp_3 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmp_3.toLong())
                }
                val _tmp_4: Float? = entity.mainRecommendedWeight
                if (_tmp_4 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindDouble(16, _tmp_4.toDouble())
                }
                val _tmp_5: Float? = entity.mainRecommendedMaxWeightPercent
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmp_5.toDouble())
                }
                val _tmp_6: Int? = entity.mainRecommendedSetsCount
                if (_tmp_6 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp_6.toLong())
                }
                statement.bindText(19,
                        getConverter().fromExercisePyramidToJson(entity.mainRecommendedPyramid))
                // Parameter 20 is the same id as parameter 1, so an update rewrites the row's key
                // to the value it already has.
                statement.bindLong(20, entity.trainingDayExerciseId)
            }
        })

    /**
     * The constructor parameter is kept in the field above for use by all the methods.
     */
    init {
        this.database = database
    }

    /**
     * This call is a write (read-only is false) that runs in one transaction. An exception part
     * way through the list rolls back the rows already written from the same call.
     */
    public override suspend fun upsertExercises(exercise: List<TrainingDayExerciseEntity>): Unit {
        return performSuspending(database, false, true, { _connection ->
            upsertAdapter.upsert(_connection, exercise)
        })
    }

    /**
     * Runs read-only inside a transaction because readJoins issues two statements, the exercise
     * select and the recommendation select, and both must see the same data. The result is null
     * when no row has this id.
     */
    public override suspend fun getExerciseById(exerciseId: TrainingDayExerciseId): TrainingDayExerciseWithAltRecommendationsJoin? {
        val _sql: String = "SELECT * FROM training_day_exercises WHERE training_day_exercise_id = ?"
        return performSuspending(database, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, exerciseId.value)
                readJoins(_connection, _stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun observeExerciseById(exerciseId: TrainingDayExerciseId):
            Flow<TrainingDayExerciseWithAltRecommendationsJoin?> {
        val _sql: String = "SELECT * FROM training_day_exercises WHERE training_day_exercise_id = ?"
        // The flow runs the query again after any change to one of the three named tables. The
        // cross-reference and recommendation tables are included because their rows change the
        // joined result even when the exercise row does not.
        return createFlow(database, true, arrayOf("exercise_alt_recommendations_cross_ref",
                "training_day_exercises_alt_recommendations", "training_day_exercises")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, exerciseId.value)
                readJoins(_connection, _stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits every exercise of the day with its recommendations, or an empty list when the day has
     * none. There is no ORDER BY, so the rows are not sorted on purpose.
     */
    public override fun observeExercisesByDay(trainingDayId: Long):
            Flow<List<TrainingDayExerciseWithAltRecommendationsJoin>> {
        val _sql: String = "SELECT * FROM training_day_exercises WHERE training_day_id = ?"
        return createFlow(database, true, arrayOf("exercise_alt_recommendations_cross_ref",
                "training_day_exercises_alt_recommendations", "training_day_exercises")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, trainingDayId)
                readJoins(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL is built on each call because the number of placeholders follows the list size. For
     * example, ids [4, 9] give "IN (?,?)", with 4 bound at index 1 and 9 at index 2.
     */
    public override suspend fun getExercisesByDayIds(trainingDayIds: List<Long>):
            List<TrainingDayExerciseWithAltRecommendationsJoin> {
        val _sb: StringBuilder = StringBuilder()
        _sb.append("\n        SELECT * FROM training_day_exercises\n        WHERE training_day_id IN (")
        appendPlaceholders(_sb, trainingDayIds.size)
        // The result is sorted by the position column, which holds each entity's orderIndex and
        // not its position field.
        _sb.append(")").append("\n").append("        ORDER BY position ASC").append("\n")
                .append("        ")
        val _sql: String = _sb.toString()
        return performSuspending(database, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: Long in trainingDayIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                readJoins(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the exercises of one day that have the given status. The status is compared as the
     * converter's text form.
     */
    public override suspend fun getExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus?):
            List<TrainingDayExerciseWithAltRecommendationsJoin> {
        val _sql: String = "\n        SELECT * FROM training_day_exercises \n        WHERE training_day_exercises.training_day_id = ?\n        AND training_day_exercises.status = ?\n        "
        return performSuspending(database, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, trainingDayId)
                // A null status binds NULL, which "=" never matches, so the list is empty.
                val _tmp: String? = status?.let { getConverter().fromTrainingDayExerciseStatusToString(it) }
                if (_tmp == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindText(2, _tmp)
                }
                readJoins(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes only the matching rows from training_day_exercises, because no other table is named
     * in this statement.
     */
    public override suspend fun deleteExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus): Unit {
        val _sql: String = "\n        DELETE FROM training_day_exercises\n        WHERE training_day_id = ?\n        AND status = ?\n        "
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, trainingDayId)
                _stmt.bindText(2, getConverter().fromTrainingDayExerciseStatusToString(status))
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the day's rows with the given status, except those whose id is in keepExerciseIds.
     * For example, day 7 with keep list [11, 12] binds 7, then the status text, then 11 at index 3
     * and 12 at index 4. SQLite accepts an empty list, and NOT IN () is true for every row, so an
     * empty keep list deletes all rows matching the day and status.
     */
    public override suspend fun deleteExercisesByDayIdAndStatusNotIn(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus,
        keepExerciseIds: List<TrainingDayExerciseId>,
    ): Unit {
        val _sb: StringBuilder = StringBuilder()
        _sb.append("\n        DELETE FROM training_day_exercises\n        WHERE training_day_id = ?\n        AND status = ?\n        AND training_day_exercise_id NOT IN (")
        appendPlaceholders(_sb, keepExerciseIds.size)
        _sb.append(")").append("\n").append("        ")
        val _sql: String = _sb.toString()
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, trainingDayId)
                _stmt.bindText(2, getConverter().fromTrainingDayExerciseStatusToString(status))
                // The kept ids follow the status, one placeholder each from index 3.
                var _argIndex: Int = 3
                for (_item: TrainingDayExerciseId in keepExerciseIds) {
                    _stmt.bindLong(_argIndex, _item.value)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the subset of the requested ids that exist as rows. Each stored row matches at most
     * once, so asking for [1, 1, 5] when only 1 is stored gives [1].
     */
    public override suspend fun getExistingExerciseIds(exerciseIds: List<TrainingDayExerciseId>):
            List<TrainingDayExerciseId> {
        val _sb: StringBuilder = StringBuilder()
        _sb.append("\n        SELECT training_day_exercise_id\n        FROM training_day_exercises\n        WHERE training_day_exercise_id IN (")
        appendPlaceholders(_sb, exerciseIds.size)
        _sb.append(")").append("\n").append("        ")
        val _sql: String = _sb.toString()
        // This is a single statement with no relation loading, so it runs read-only without a
        // transaction.
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: TrainingDayExerciseId in exerciseIds) {
                    _stmt.bindLong(_argIndex, _item.value)
                    _argIndex++
                }
                val _result: MutableList<TrainingDayExerciseId> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(TrainingDayExerciseId(_stmt.getLong(0)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears the table in one write.
     */
    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM training_day_exercises"
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads every row of a prepared SELECT * on training_day_exercises in two passes: the first
     * collects the exercise ids, then loadAltRecommendations fills their lists in one batch, and
     * the second builds the joins in row order.
     */
    private fun readJoins(_connection: SQLiteConnection, _stmt: SQLiteStatement):
            List<TrainingDayExerciseWithAltRecommendationsJoin> {
        // Column indexes are looked up by name, so the table's column order does not matter. If
        // any of the nineteen columns is missing from the result, this throws.
        val _columnIndexOfTrainingDayExerciseId: Int = getColumnIndexOrThrow(_stmt, "training_day_exercise_id")
        val _columnIndexOfTrainingDayId: Int = getColumnIndexOrThrow(_stmt, "training_day_id")
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "handbook_exercise_id")
        val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSupersetId: Int = getColumnIndexOrThrow(_stmt, "superset_id")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfSetType: Int = getColumnIndexOrThrow(_stmt, "set_type")
        val _columnIndexOfWeightType: Int = getColumnIndexOrThrow(_stmt, "weight_type")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "sets")
        val _columnIndexOfRestSecs: Int = getColumnIndexOrThrow(_stmt, "rest_time_sec")
        val _columnIndexOfHandbookExerciseType: Int = getColumnIndexOrThrow(_stmt, "handbook_exercise_type")
        val _columnIndexOfMainRecommendedRepeats: Int = getColumnIndexOrThrow(_stmt, "main_recommended_repeats")
        val _columnIndexOfMainRecommendedWeight: Int = getColumnIndexOrThrow(_stmt, "main_recommended_weight")
        val _columnIndexOfMainRecommendedMaxWeightPercent: Int = getColumnIndexOrThrow(_stmt, "main_recommended_max_weight_percent")
        val _columnIndexOfMainRecommendedSetsCount: Int = getColumnIndexOrThrow(_stmt, "main_recommended_sets")
        val _columnIndexOfMainRecommendedPyramid: Int = getColumnIndexOrThrow(_stmt, "main_recommended_pyramid")
        // Maps each exercise id to the list that loadAltRecommendations fills.
        val _collectionAltRecommendations: LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>> =
                LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>>()
        while (_stmt.step()) {
            val _tmpKey: Long = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
            // The containsKey check keeps one list per id even if an id appears in more than one
            // row.
            if (!_collectionAltRecommendations.containsKey(_tmpKey)) {
                _collectionAltRecommendations.put(_tmpKey, mutableListOf())
            }
        }
        // Rewinds to the first row; the bound arguments are kept.
        _stmt.reset()
        // The lists must be filled before the second pass, because each join takes its list from
        // the map as it is built.
        loadAltRecommendations(_connection, _collectionAltRecommendations)
        val _result: MutableList<TrainingDayExerciseWithAltRecommendationsJoin> = mutableListOf()
        while (_stmt.step()) {
            val _tmpTrainingDayExerciseId: Long = _stmt.getLong(_columnIndexOfTrainingDayExerciseId)
            val _tmpTrainingDayId: Long = _stmt.getLong(_columnIndexOfTrainingDayId)
            val _tmpExerciseId: Long = _stmt.getLong(_columnIndexOfExerciseId)
            // Kotlin's toInt keeps the low 32 bits, so any value outside the Int range is cut
            // down. Values written by the binders come from Int, so they round-trip unchanged.
            val _tmpOrderIndex: Int = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
            val _tmp: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpCreatedAt: Instant? = instantLongConverter.formLongToInstant(_tmp)
            val _tmp_1: Long? = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else _stmt.getLong(_columnIndexOfDeletedAt)
            val _tmpDeletedAt: Instant? = instantLongConverter.formLongToInstant(_tmp_1)
            val _tmpStatus: TrainingDayExerciseStatus =
                    getConverter().fromStringToTrainingDayExerciseStatus(_stmt.getText(_columnIndexOfStatus))
            val _tmpSupersetId: Int? =
                    if (_stmt.isNull(_columnIndexOfSupersetId)) null else _stmt.getLong(_columnIndexOfSupersetId).toInt()
            val _tmpComment: String = _stmt.getText(_columnIndexOfComment)
            val _tmpSetType: TrainingDayExerciseSetType = getConverter().fromStringToSetType(_stmt.getText(_columnIndexOfSetType))
            val _tmpWeightType: TrainingDayExerciseWeightType =
                    getConverter().fromStringToWeightType(_stmt.getText(_columnIndexOfWeightType))
            val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
            val _tmpRestSecs: Int = _stmt.getLong(_columnIndexOfRestSecs).toInt()
            val _tmpHandbookExerciseType: String = _stmt.getText(_columnIndexOfHandbookExerciseType)
            val _tmpMainRecommendedRepeats: Int? = if (_stmt.isNull(_columnIndexOfMainRecommendedRepeats)) null else
                _stmt.getLong(_columnIndexOfMainRecommendedRepeats).toInt()
            val _tmpMainRecommendedWeight: Float? = if (_stmt.isNull(_columnIndexOfMainRecommendedWeight)) null else
                _stmt.getDouble(_columnIndexOfMainRecommendedWeight).toFloat()
            val _tmpMainRecommendedMaxWeightPercent: Float? = if (_stmt.isNull(_columnIndexOfMainRecommendedMaxWeightPercent)) null else
                _stmt.getDouble(_columnIndexOfMainRecommendedMaxWeightPercent).toFloat()
            val _tmpMainRecommendedSetsCount: Int? = if (_stmt.isNull(_columnIndexOfMainRecommendedSetsCount)) null else
                _stmt.getLong(_columnIndexOfMainRecommendedSetsCount).toInt()
            val _tmpMainRecommendedPyramid: List<ExercisePyramidEntityJson> =
                    getConverter().fromJsonToExercisePyramid(_stmt.getText(_columnIndexOfMainRecommendedPyramid))
            val _tmpDayExercise: TrainingDayExerciseEntity = TrainingDayExerciseEntity(_tmpTrainingDayExerciseId,
                    _tmpTrainingDayId, _tmpExerciseId, _tmpOrderIndex, _tmpCreatedAt, _tmpDeletedAt, _tmpStatus,
                    _tmpSupersetId, _tmpComment, _tmpSetType, _tmpWeightType, _tmpPosition, _tmpRestSecs,
                    _tmpHandbookExerciseType, _tmpMainRecommendedRepeats, _tmpMainRecommendedWeight,
                    _tmpMainRecommendedMaxWeightPercent, _tmpMainRecommendedSetsCount, _tmpMainRecommendedPyramid)
            // The first pass put a list for every id, so this lookup only fails if the second pass
            // sees an id that the first pass did not. In that case it throws
            // IllegalStateException.
            val _tmpAltRecommendations: MutableList<ExerciseAltRecommendationsEntity> =
                    checkNotNull(_collectionAltRecommendations.get(_tmpTrainingDayExerciseId))
            // The join holds the same list object as the map, not a copy.
            _result.add(TrainingDayExerciseWithAltRecommendationsJoin(_tmpDayExercise, _tmpAltRecommendations))
        }
        return _result
    }

    /**
     * Fills the given lists, keyed by exercise id, with the recommendations that the
     * cross-reference table links to each id. It issues one IN query per call.
     */
    public fun loadAltRecommendations(_connection: SQLiteConnection,
            _map: LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>>): Unit {
        // With no keys there is nothing to fetch, so the method returns without running a query.
        if (_map.isEmpty()) return
        // Room's helper splits a larger map into chunks of at most 999 keys and calls this method
        // on each chunk. That keeps every statement within 999 bound parameters, and the results
        // land in the original lists.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) {
                loadAltRecommendations(_connection, it)
            }
            return
        }
        // Columns 0 to 4 are the recommendation fields, and column 5 is the junction's
        // exercise_day_id, which tells which exercise each row belongs to.
        val _sb: StringBuilder = StringBuilder().`append`(
                "SELECT `training_day_exercises_alt_recommendations`.`alternative_recommendations_id` AS `alternative_recommendations_id`,`training_day_exercises_alt_recommendations`.`alternative_exercise_id` AS `alternative_exercise_id`,`training_day_exercises_alt_recommendations`.`alt_weight` AS `alt_weight`,`training_day_exercises_alt_recommendations`.`alt_repeats` AS `alt_repeats`,`training_day_exercises_alt_recommendations`.`alt_pyramid` AS `alt_pyramid`,_junction.`exercise_day_id` FROM `exercise_alt_recommendations_cross_ref` AS _junction INNER JOIN `training_day_exercises_alt_recommendations` ON (_junction.`alt_recommendations_id` = `training_day_exercises_alt_recommendations`.`alternative_recommendations_id`) WHERE _junction.`exercise_day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.`append`(")")
        val _stmt: SQLiteStatement = _connection.prepare(_sb.toString())
        var _argIndex: Int = 1
        // Binds the keys in the sparse array's index order. The placeholder count was taken from
        // the same map, so the two always match.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // These indexes are fixed by the order of the SELECT list above, not looked up by
            // name. Reordering that list means changing these numbers too.
            val _itemKeyIndex: Int = 5
            val _columnIndexOfAltRecommendationsId: Int = 0
            val _columnIndexOfAlternativeExerciseId: Int = 1
            val _columnIndexOfAltWeight: Int = 2
            val _columnIndexOfAltRepeats: Int = 3
            val _columnIndexOfAltPyramid: Int = 4
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<ExerciseAltRecommendationsEntity>? =
                        _map.get(_tmpKey)
                // Only ids bound in the IN list can come back, so the lookup normally succeeds. A
                // row whose key has no list is skipped.
                if (_tmpRelation != null) {
                    val _item_1: ExerciseAltRecommendationsEntity
                    val _tmp: TrainingDayExerciseAltRecommendationsId
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfAltRecommendationsId)
                    // The recommendation id is stored as text and turned into its typed id by the
                    // converter.
                    _tmp = getConverter().fromStringToAltRecommendationsId(_tmp_1)
                    val _tmpAlternativeExerciseId: Long
                    _tmpAlternativeExerciseId = _stmt.getLong(_columnIndexOfAlternativeExerciseId)
                    val _tmpAltWeight: Float?
                    if (_stmt.isNull(_columnIndexOfAltWeight)) {
                        _tmpAltWeight = null
                    } else {
                        _tmpAltWeight = _stmt.getDouble(_columnIndexOfAltWeight).toFloat()
                    }
                    val _tmpAltRepeats: Int?
                    if (_stmt.isNull(_columnIndexOfAltRepeats)) {
                        _tmpAltRepeats = null
                    } else {
                        _tmpAltRepeats = _stmt.getLong(_columnIndexOfAltRepeats).toInt()
                    }
                    val _tmpAltPyramid: List<ExercisePyramidEntityJson>?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfAltPyramid)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAltPyramid)
                    }
                    // A NULL alt_pyramid stays null instead of being parsed, unlike the main
                    // pyramid column in readJoins.
                    if (_tmp_2 != null) {
                        _tmpAltPyramid = getConverter().fromJsonToExercisePyramid(_tmp_2)
                    } else {
                        _tmpAltPyramid = null
                    }
                    _item_1 = ExerciseAltRecommendationsEntity(_tmp,
                            _tmpAlternativeExerciseId, _tmpAltWeight, _tmpAltRepeats, _tmpAltPyramid)
                    // When one recommendation is linked to several exercises, each of their lists
                    // gets its own entity object built from that row.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Every bind and read goes through this accessor, so the first conversion triggers the lazy
     * fetch.
     */
    public fun getConverter(): TrainingDayExerciseConverter = converterLazy.value

    /**
     * Names the converter class that the database is expected to supply, which is the same type
     * that converterLazy casts to.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> =
                listOf(TrainingDayExerciseConverter::class)
    }
}
