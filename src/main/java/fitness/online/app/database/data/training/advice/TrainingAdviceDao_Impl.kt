/*
 * Persists course training advice in the training_advice table and reads it back per course.
 * Inserts and updates share one upsert adapter keyed on advice_id. The adapter binds the advice
 * type through UserEnumsConverter and both timestamps through InstantLongConverter, writing any
 * null converter result as SQL NULL. observeByCourseId rebuilds the entities on every table
 * change, turning NULL columns back into nulls before conversion and rejecting rows whose type
 * cannot become a TrainingAdviceType. Deletes run as write transactions, and replaceForCourse
 * wraps the interface's own logic in one transaction.
 */
package fitness.online.app.database.data.training.advice

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.UserEnumsConverter

import java.time.Instant

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class TrainingAdviceDao_Impl(
  __db: RoomDatabase,
) : TrainingAdviceDao {
  /**
   * Every statement runs against this database, which also sends the table-change notifications
   * that feed observeByCourseId.
   */
  private val __db: RoomDatabase

  /**
   * Maps TrainingAdviceType to and from the integer in the type column, on both the write and the
   * read path.
   */
  private val __userEnumsConverter: UserEnumsConverter = UserEnumsConverter()

  /**
   * Converts created_at and updated_at between Instant and long, with the same instance used for
   * writes and reads.
   */
  private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  private val __upsertAdapterOfTrainingAdviceEntity: EntityUpsertAdapter<TrainingAdviceEntity>
  init {
    this.__db = __db
    // The INSERT is tried first, and on a key conflict the UPDATE adapter rewrites the existing
    // row matched by advice_id.
    this.__upsertAdapterOfTrainingAdviceEntity = EntityUpsertAdapter<TrainingAdviceEntity>(object : EntityInsertAdapter<TrainingAdviceEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `training_advice` (`advice_id`,`course_id`,`title`,`body`,`type`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingAdviceEntity) {
        // The entity's id field is stored in the advice_id column.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.courseId)
        // title and body are bound as non-null text, and the reads expect them to be present.
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.body)
        // The converter may return null for a type. That is stored as SQL NULL, and the reads throw
        // on such a row.
        val _tmpType: Int? = __userEnumsConverter.fromTrainingAdviceTypeToInt(entity.type)
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpType.toLong())
        }
        // A null from the timestamp converter is written as SQL NULL.
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<TrainingAdviceEntity>() {
      // Every column is overwritten, including created_at, so an upsert replaces the stored
      // creation time with the entity's value.
      protected override fun createQuery(): String = "UPDATE `training_advice` SET `advice_id` = ?,`course_id` = ?,`title` = ?,`body` = ?,`type` = ?,`created_at` = ?,`updated_at` = ? WHERE `advice_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TrainingAdviceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.courseId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.body)
        val _tmpType: Int? = __userEnumsConverter.fromTrainingAdviceTypeToInt(entity.type)
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpType.toLong())
        }
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
        // Parameter 8 is the WHERE key, the same id that is bound as parameter 1.
        statement.bindLong(8, entity.id)
      }
    })
  }

  /**
   * The whole list is upserted in one write transaction, and a failure on any item rolls back the
   * batch.
   */
  public override suspend fun upsert(trainingAdvices: List<TrainingAdviceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTrainingAdviceEntity.upsert(_connection, trainingAdvices)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceForCourse(courseId: Long, trainingAdvices: List<TrainingAdviceEntity>): Unit = performInTransactionSuspending(__db) {
    // A failure partway through the default body rolls back all of its changes for the course.
    super@TrainingAdviceDao_Impl.replaceForCourse(courseId, trainingAdvices)
  }

  /**
   * Emits the advice of one course, re-querying whenever any write touches training_advice, even
   * writes to rows of other courses.
   */
  public override fun observeByCourseId(courseId: Long): Flow<List<TrainingAdviceEntity>> {
    val _sql: String = "SELECT * FROM training_advice WHERE course_id = ?"
    return createFlow(__db, false, arrayOf("training_advice")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, courseId)
        // The entity's id is read from advice_id, the column it is written to.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "advice_id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<TrainingAdviceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfType).toInt()
          }
          val _tmpType: TrainingAdviceType? = __userEnumsConverter.fromIntToTrainingAdviceType(_tmp)
          // TrainingAdviceEntity needs a non-null type. A NULL column, or a converter returning
          // null, raises IllegalStateException here.
          if (_tmpType == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.training.advice.TrainingAdviceType', but it was NULL.")
          }
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // A NULL created_at passes null to formLongToInstant, and its result becomes createdAt.
          // Timestamps never raise an error.
          val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp_2)
          // Entities are added in the order SQLite returns the rows, since the query has no ORDER
          // BY.
          _result.add(TrainingAdviceEntity(_tmpId,_tmpCourseId,_tmpTitle,_tmpBody,_tmpType,_tmpCreatedAt,_tmpUpdatedAt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all advice of one course. A course with no rows leaves the table unchanged.
   */
  public override suspend fun deleteByCourseId(courseId: Long) {
    val _sql: String = "DELETE FROM training_advice WHERE course_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, courseId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table, so any collecting observeByCourseId Flow re-runs and emits an empty list.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM training_advice"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Declares no required converters, because both converters are constructed as fields above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
