package fitness.online.app.database.data.training.exercise.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.database.converters.TypeConverterProvider
import dispatch.ActionDispatcher

import exercisedao.DeleteExercisesByIdsStatement
import exercisedao.TrainingDayExercisesQuery
import exercisedao.TrainingDayExercisesReader

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.TrainingDayExerciseConverter
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.ExercisePyramidEntityJson
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

import app.database.query2.QueryRunner
import tasks.ConnectionTask

@Suppress("ktlint", "detekt")
public class TrainingDayExercisesDao_Impl(
    database: RoomDatabase,
) : TrainingDayExercisesDao {
    public val database: RoomDatabase

    public val instantLongConverter: InstantLongConverter = InstantLongConverter()

    /**
     * The converter is built only on the first getConverter() call, so constructing the DAO does
     * not create it.
     */
    public val converterLazy: Lazy<TrainingDayExerciseConverter> = lazy(TypeConverterProvider(
            database, 15))

    /**
     * Upsert runs the INSERT first and falls back to the UPDATE only when the insert hits a
     * unique-key conflict, so both statements must bind the same columns in the same order.
     */
    public val upsertAdapter: EntityUpsertAdapter<TrainingDayExerciseEntity> =
            EntityUpsertAdapter<TrainingDayExerciseEntity>(object :
                    EntityInsertAdapter<TrainingDayExerciseEntity>() {
        protected override fun createQuery(): String =
                "INSERT INTO `training_day_exercises` (`training_day_exercise_id`,`training_day_id`,`handbook_exercise_id`,`position`,`created_at`,`deleted_at`,`status`,`superset_id`,`comment`,`set_type`,`weight_type`,`sets`,`rest_time_sec`,`handbook_exercise_type`,`main_recommended_repeats`,`main_recommended_weight`,`main_recommended_max_weight_percent`,`main_recommended_sets`,`main_recommended_pyramid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder n is the n-th column of the INSERT list; reordering a bind without
        // reordering the column list writes values into the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: TrainingDayExerciseEntity) {
            statement.bindLong(1, entity.trainingDayExerciseId)
            statement.bindLong(2, entity.trainingDayId)
            statement.bindLong(3, entity.exerciseId)
            statement.bindLong(4, entity.orderIndex.toLong())
            // A null Instant from the converter is stored as SQL NULL rather than as 0.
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
            // Floats are widened to double for binding and narrowed back to Float when read, as in
            // loadAltRecommendations.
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
            statement.bindText(19, getConverter().fromExercisePyramidToJson(entity.mainRecommendedPyramid))
        }
    }, object : EntityDeleteOrUpdateAdapter<TrainingDayExerciseEntity>() {
            protected override fun createQuery(): String =
                    "UPDATE `training_day_exercises` SET `training_day_exercise_id` = ?,`training_day_id` = ?,`handbook_exercise_id` = ?,`position` = ?,`created_at` = ?,`deleted_at` = ?,`status` = ?,`superset_id` = ?,`comment` = ?,`set_type` = ?,`weight_type` = ?,`sets` = ?,`rest_time_sec` = ?,`handbook_exercise_type` = ?,`main_recommended_repeats` = ?,`main_recommended_weight` = ?,`main_recommended_max_weight_percent` = ?,`main_recommended_sets` = ?,`main_recommended_pyramid` = ? WHERE `training_day_exercise_id` = ?"

            // Placeholders 1–19 follow the SET list of the INSERT, and the 20th binds the WHERE
            // key.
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
                // The WHERE key is the same id as placeholder 1, so an update never moves a row to
                // another id.
                statement.bindLong(20, entity.trainingDayExerciseId)
            }
        })

    init {
        this.database = database
    }

    public override suspend fun upsertExercises(exercise: List<TrainingDayExerciseEntity>): Unit {
        // A write, so not read-only, and run in a transaction so a list is upserted entirely or
        // not at all.
        return performSuspending(database, false, true, { _connection ->
            upsertAdapter.upsert(_connection, exercise)
        })
    }

    public override suspend fun getExerciseById(exerciseId: TrainingDayExerciseId): TrainingDayExerciseWithAltRecommendationsJoin? {
        val _statement =
                TrainingDayExercisesReader(exerciseId, this, 2)
        // Read-only and transactional, so the exercise row and its alternative recommendations are
        // read from one consistent snapshot.
        return performSuspending(database, true, true, _statement)
    }

    public override fun observeExerciseById(exerciseId: TrainingDayExerciseId):
            Flow<TrainingDayExerciseWithAltRecommendationsJoin?> {
        val _statement =
                TrainingDayExercisesReader(exerciseId, this, 1)
        // The flow re-queries when any of these three tables changes, including the junction and
        // recommendation tables the related lists are read from, not just the exercise table.
        return createFlow(database, true, arrayOf("exercise_alt_recommendations_cross_ref",
                "training_day_exercises_alt_recommendations", "training_day_exercises"), _statement)
    }

    public override fun observeExercisesByDay(trainingDayId: Long):
            Flow<List<TrainingDayExerciseWithAltRecommendationsJoin>> {
        val _statement =
                TrainingDayExercisesReader(trainingDayId, this, 0)
        // Lists the same three tables as observeExerciseById, since both load the same join.
        return createFlow(database, true, arrayOf("exercise_alt_recommendations_cross_ref",
                "training_day_exercises_alt_recommendations", "training_day_exercises"), _statement)
    }

    public override suspend fun getExercisesByDayIds(trainingDayIds: List<Long>):
            List<TrainingDayExerciseWithAltRecommendationsJoin> {
        val _sb: StringBuilder = StringBuilder()
        // An empty trainingDayIds gives IN (), which SQLite accepts and which matches no rows, so
        // the result is an empty list.
        _sb.append("\n        SELECT * FROM training_day_exercises\n        WHERE training_day_id IN (")
        // One placeholder per id, so the list size fixes how many arguments the statement expects.
        appendPlaceholders(_sb, trainingDayIds.size)
        _sb.append(")").append("\n").append("        ORDER BY position ASC").append("\n")
                .append("        ")
        val _sql: String = _sb.toString()
        val _statement =
                ActionDispatcher(_sql, trainingDayIds, this, 9)
        return performSuspending(database, true, true, _statement)
    }

    public override suspend fun getExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus?):
            List<TrainingDayExerciseWithAltRecommendationsJoin> {
        val _statement =
                TrainingDayExercisesQuery(trainingDayId, status, this)
        return performSuspending(database, true, true, _statement)
    }

    public override suspend fun deleteExercisesByDayIdAndStatus(trainingDayId: Long, status: TrainingDayExerciseStatus): Unit {
        val _statement =
                TrainingDayExercisesQuery(trainingDayId, this, status)
        // A write run in a transaction, as are the other deletes here.
        performSuspending(database, false, true, _statement)
    }

    public override suspend fun deleteExercisesByDayIdAndStatusNotIn(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus,
        keepExerciseIds: List<TrainingDayExerciseId>,
    ): Unit {
        val _sb: StringBuilder = StringBuilder()
        // In SQLite an empty NOT IN () list is true for every row, so an empty keepExerciseIds
        // deletes every row of this day that has this status.
        _sb.append("\n        DELETE FROM training_day_exercises\n        WHERE training_day_id = ?\n        AND status = ?\n        AND training_day_exercise_id NOT IN (")
        appendPlaceholders(_sb, keepExerciseIds.size)
        _sb.append(")").append("\n").append("        ")
        val _sql: String = _sb.toString()
        val _statement =
                DeleteExercisesByIdsStatement(_sql, trainingDayId, this, status,
                keepExerciseIds)
        performSuspending(database, false, true, _statement)
    }

    public override suspend fun getExistingExerciseIds(exerciseIds: List<TrainingDayExerciseId>):
            List<TrainingDayExerciseId> {
        val _sb: StringBuilder = StringBuilder()
        // Ids absent from the table are simply not returned; the result holds no more ids than the
        // input.
        _sb.append("\n        SELECT training_day_exercise_id\n        FROM training_day_exercises\n        WHERE training_day_exercise_id IN (")
        appendPlaceholders(_sb, exerciseIds.size)
        _sb.append(")").append("\n").append("        ")
        val _sql: String = _sb.toString()
        val _statement = QueryRunner(9, _sql, exerciseIds)
        // Read-only and run outside a transaction, unlike the other reads, because it loads no
        // related rows.
        return performSuspending(database, true, false, _statement)
    }

    public override suspend fun deleteAll(): Unit {
        val _statement = ConnectionTask(19)
        performSuspending(database, false, true, _statement)
    }

    public fun loadAltRecommendations(_connection: SQLiteConnection,
            _map: LongSparseArray<MutableList<ExerciseAltRecommendationsEntity>>): Unit {
        // An empty map means no parent rows to fill, and returning here skips a query whose IN
        // list would match nothing.
        if (_map.isEmpty()) return
        // SQLite has long capped host parameters at 999 per statement, so larger key sets are
        // split into chunks that each recurse back here; 2500 keys run as three queries.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) {
                loadAltRecommendations(_connection, it)
            }
            return
        }
        val _sb: StringBuilder = StringBuilder().`append`(
                "SELECT `training_day_exercises_alt_recommendations`.`alternative_recommendations_id` AS `alternative_recommendations_id`,`training_day_exercises_alt_recommendations`.`alternative_exercise_id` AS `alternative_exercise_id`,`training_day_exercises_alt_recommendations`.`alt_weight` AS `alt_weight`,`training_day_exercises_alt_recommendations`.`alt_repeats` AS `alt_repeats`,`training_day_exercises_alt_recommendations`.`alt_pyramid` AS `alt_pyramid`,_junction.`exercise_day_id` FROM `exercise_alt_recommendations_cross_ref` AS _junction INNER JOIN `training_day_exercises_alt_recommendations` ON (_junction.`alt_recommendations_id` = `training_day_exercises_alt_recommendations`.`alternative_recommendations_id`) WHERE _junction.`exercise_day_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.`append`(")")
        val _stmt: SQLiteStatement = _connection.prepare(_sb.toString())
        var _argIndex: Int = 1
        // Keys are bound in the map's key order, one per placeholder, starting at index 1.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's exercise_day_id is the sixth selected column, at index 5, after the
            // five recommendation columns, and is used only to find the owning list.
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
                // A row whose key is not in the map is dropped, so the only lists filled are those
                // already placed in the map by the caller.
                if (_tmpRelation != null) {
                    val _item_1: ExerciseAltRecommendationsEntity
                    val _tmp: TrainingDayExerciseAltRecommendationsId
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfAltRecommendationsId)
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
                    // A NULL alt_pyramid stays null rather than becoming an empty list.
                    if (_tmp_2 != null) {
                        _tmpAltPyramid = getConverter().fromJsonToExercisePyramid(_tmp_2)
                    } else {
                        _tmpAltPyramid = null
                    }
                    _item_1 = ExerciseAltRecommendationsEntity(_tmp,
                            _tmpAlternativeExerciseId, _tmpAltWeight, _tmpAltRepeats, _tmpAltPyramid)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Closed even when a converter throws partway through, so a failed read does not leak
            // the prepared statement.
            _stmt.close()
        }
    }

    /**
     * Every converter use in this class goes through here, so all of them share the one lazily
     * created instance.
     */
    public fun getConverter(): TrainingDayExerciseConverter = converterLazy.value

    public companion object {
        /**
         * Lists the converter classes this DAO needs from the database; it must stay in step with
         * the converters that getConverter() returns.
         */
        public fun getRequiredConverters(): List<KClass<*>> =
                listOf(TrainingDayExerciseConverter::class)
    }
}
