/*
 * Stores trainer rating stats and a trainer's first page of recalls, and reads both back for
 * suspend callers. Stats are written through an upsert adapter, and recalls through an insert that
 * replaces conflicting rows. Both are read with queries whose column indexes are resolved once per
 * call, before any row is stepped. The Instant fields pass through one shared InstantLongConverter
 * on write and on read. Each prepared statement is closed in finally even when a step throws.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.InstantLongConverter
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room DAO over `trainer_stats` (one row per trainer_id) and `trainer_recalls` (the stored first
 * page of recalls, ordered by position). Instants are stored as epoch seconds.
 */
public class TrainerFeedbackDao_Impl(
  __db: RoomDatabase,
) : TrainerFeedbackDao {
  private val __db: RoomDatabase

  /**
   * Shared by the recall insert and getFirstPage, so created_at and updated_at convert the same
   * way in both directions.
   */
  private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  private val __insertAdapterOfRecallEntity: EntityInsertAdapter<RecallEntity>

  private val __upsertAdapterOfTrainerStatsEntity: EntityUpsertAdapter<TrainerStatsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfRecallEntity = object : EntityInsertAdapter<RecallEntity>() {
      // When a row conflicts on a unique or primary key, SQLite deletes the existing row and
      // writes this one instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainer_recalls` (`id`,`trainer_id`,`user_id`,`text`,`rating`,`number`,`created_at`,`updated_at`,`position`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecallEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.trainerId)
        statement.bindLong(3, entity.userId)
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpText)
        }
        statement.bindLong(5, entity.rating.toLong())
        statement.bindLong(6, entity.number.toLong())
        // A null converter result binds NULL, which keeps a missing timestamp distinct from epoch
        // zero.
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_1)
        }
        // getFirstPage sorts by position, so this value sets the order in which the recalls come
        // back.
        statement.bindLong(9, entity.position.toLong())
      }
    }
    // The upsert tries the insert adapter first and falls back to the update adapter when the
    // insert hits a unique-key conflict. A repeated trainer_id therefore updates the existing row
    // instead of throwing.
    this.__upsertAdapterOfTrainerStatsEntity = EntityUpsertAdapter<TrainerStatsEntity>(
        TrainerStatsInsertAdapter(), TrainerStatsUpdateAdapter())
  }

  public override suspend fun upsertStats(stats: TrainerStatsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTrainerStatsEntity.upsert(_connection, stats)
  }

  /**
   * All recalls are inserted in one transaction, so an exception on any of them rolls back the
   * whole list.
   */
  public override suspend fun insertRecalls(recalls: List<RecallEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecallEntity.insert(_connection, recalls)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceFirstPage(
    trainerId: Long,
    recalls: List<RecallEntity>,
    stats: TrainerStatsEntity?,
  ): Unit = performInTransactionSuspending(__db) {
    // Any exception from the default body rolls back every write it made in this call, so none of
    // its partial changes remain.
    super@TrainerFeedbackDao_Impl.replaceFirstPage(trainerId, recalls, stats)
  }

  /**
   * The rating and average columns are read as double and narrowed to Float, and total_recalls is
   * read as a 64-bit value and narrowed to Int. Only the first row is read, and no match returns
   * null.
   */
  public override suspend fun getStats(trainerId: Long): TrainerStatsEntity? {
    val _sql: String = "SELECT * FROM trainer_stats WHERE trainer_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainer_id")
        val _columnIndexOfAverage: Int = getColumnIndexOrThrow(_stmt, "average")
        val _columnIndexOfTotalRecalls: Int = getColumnIndexOrThrow(_stmt, "total_recalls")
        val _columnIndexOfRatingOne: Int = getColumnIndexOrThrow(_stmt, "rating_one")
        val _columnIndexOfRatingTwo: Int = getColumnIndexOrThrow(_stmt, "rating_two")
        val _columnIndexOfRatingThree: Int = getColumnIndexOrThrow(_stmt, "rating_three")
        val _columnIndexOfRatingFour: Int = getColumnIndexOrThrow(_stmt, "rating_four")
        val _columnIndexOfRatingFive: Int = getColumnIndexOrThrow(_stmt, "rating_five")
        val _result: TrainerStatsEntity?
        if (_stmt.step()) {
          _result = TrainerStatsEntity(
            _stmt.getLong(_columnIndexOfTrainerId),
            _stmt.getDouble(_columnIndexOfAverage).toFloat(),
            _stmt.getLong(_columnIndexOfTotalRecalls).toInt(),
            _stmt.getDouble(_columnIndexOfRatingOne).toFloat(),
            _stmt.getDouble(_columnIndexOfRatingTwo).toFloat(),
            _stmt.getDouble(_columnIndexOfRatingThree).toFloat(),
            _stmt.getDouble(_columnIndexOfRatingFour).toFloat(),
            _stmt.getDouble(_columnIndexOfRatingFive).toFloat()
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteStatsByTrainerId(trainerId: Long) {
    val _sql: String = "DELETE FROM trainer_stats WHERE trainer_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the trainer's stored recalls in ascending position order. A trainer with no stored
   * recalls gives an empty list.
   */
  public override suspend fun getFirstPage(trainerId: Long): List<RecallEntity> {
    val _sql: String = "SELECT * FROM trainer_recalls WHERE trainer_id = ? ORDER BY position ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainer_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<RecallEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTrainerId: Long = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpText: String? = if (_stmt.isNull(_columnIndexOfText)) null else _stmt.getText(_columnIndexOfText)
          val _tmpRating: Int = _stmt.getLong(_columnIndexOfRating).toInt()
          val _tmpNumber: Int = _stmt.getLong(_columnIndexOfNumber).toInt()
          // Both timestamps are checked for NULL before getLong, so a missing value reaches
          // formLongToInstant as null rather than 0.
          val _tmp: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp)
          val _tmp_1: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
          val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result.add(RecallEntity(_tmpId,_tmpTrainerId,_tmpUserId,_tmpText,_tmpRating,_tmpNumber,_tmpCreatedAt,_tmpUpdatedAt,_tmpPosition))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every stored recall for the trainer. The trainer_stats row is untouched and needs
   * deleteStatsByTrainerId.
   */
  public override suspend fun deleteRecallsByTrainerId(trainerId: Long) {
    val _sql: String = "DELETE FROM trainer_recalls WHERE trainer_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because InstantLongConverter is created inside the DAO rather than
     * supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
