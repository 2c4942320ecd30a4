/*
 * Reads and writes the cached community trainers in a single table through Room. Writes run
 * through performSuspending in writable, transactional mode. getFirstPage runs read-only and
 * outside a transaction, and returns every row sorted by position. upsertAll hands the whole list
 * to one EntityUpsertAdapter, so each row is either inserted or, on a key conflict, updated.
 * replaceFirstPage wraps the interface's own body in a single transaction, so the DAO calls it
 * makes commit or roll back together.
 */
package fitness.online.app.database.data.trainer.list

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room DAO over the `community_trainers` table. Upserts insert first and fall back to the UPDATE
 * of CommunityTrainersDaoUpdateAdapter on a key conflict.
 */
public class CommunityTrainersDao_Impl(
  __db: RoomDatabase,
) : CommunityTrainersDao {
  /**
   * The database every query runs against, set once in init from the constructor argument.
   */
  private val __db: RoomDatabase

  private val __upsertAdapterOfCommunityTrainerEntity: EntityUpsertAdapter<CommunityTrainerEntity>
  init {
    this.__db = __db
    // Pairs the insert and update adapters. For each item, EntityUpsertAdapter tries the insert
    // first and runs the update only when the insert fails with a unique-key conflict.
    this.__upsertAdapterOfCommunityTrainerEntity = EntityUpsertAdapter<CommunityTrainerEntity>(
        CommunityTrainersDaoInsertAdapter(), CommunityTrainersDaoUpdateAdapter())
  }

  /**
   * The third argument asks for a transaction, so a list is written all or nothing. If one row
   * fails with an error other than a key conflict, earlier rows from the same call are rolled
   * back. An empty list writes nothing.
   */
  public override suspend fun upsertAll(items: List<CommunityTrainerEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCommunityTrainerEntity.upsert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceFirstPage(items: List<CommunityTrainerEntity>): Unit = performInTransactionSuspending(__db) {
    super@CommunityTrainersDao_Impl.replaceFirstPage(items)
  }

  /**
   * Returns the whole table, not a limited page. An empty table gives an empty list.
   */
  public override suspend fun getFirstPage(): List<CommunityTrainerEntity> {
    val _sql: String = "SELECT * FROM community_trainers ORDER BY position ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop. getColumnIndexOrThrow fails at once
        // if the result set lacks a column the entity expects, and by-name lookup makes the column
        // order of SELECT * irrelevant.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _columnIndexOfAchievement: Int = getColumnIndexOrThrow(_stmt, "achievement")
        val _columnIndexOfRatingAverage: Int = getColumnIndexOrThrow(_stmt, "rating_average")
        val _columnIndexOfRatingTotal: Int = getColumnIndexOrThrow(_stmt, "rating_total")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
        val _columnIndexOfServicePrice: Int = getColumnIndexOrThrow(_stmt, "service_price")
        val _columnIndexOfServiceCurrency: Int = getColumnIndexOrThrow(_stmt, "service_currency")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<CommunityTrainerEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpFullName: String = _stmt.getText(_columnIndexOfFullName)
          // Nullable columns are checked with isNull first because the typed getters return plain
          // values, never null.
          val _tmpAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAchievement: String? = if (_stmt.isNull(_columnIndexOfAchievement)) null else _stmt.getText(_columnIndexOfAchievement)
          // The REAL column is read as a double and narrowed to Float, so 4.75 stays 4.75 but any
          // precision beyond Float is dropped.
          val _tmpRatingAverage: Float = _stmt.getDouble(_columnIndexOfRatingAverage).toFloat()
          // Integer columns come back as 64-bit longs and are narrowed with toInt, as is position
          // below.
          val _tmpRatingTotal: Int = _stmt.getLong(_columnIndexOfRatingTotal).toInt()
          val _tmpServiceName: String? = if (_stmt.isNull(_columnIndexOfServiceName)) null else _stmt.getText(_columnIndexOfServiceName)
          val _tmpServicePrice: String? = if (_stmt.isNull(_columnIndexOfServicePrice)) null else _stmt.getText(_columnIndexOfServicePrice)
          val _tmpServiceCurrency: String? = if (_stmt.isNull(_columnIndexOfServiceCurrency)) null else _stmt.getText(_columnIndexOfServiceCurrency)
          val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result.add(CommunityTrainerEntity(_tmpId,_tmpFullName,_tmpAvatarUrl,_tmpAchievement,_tmpRatingAverage,_tmpRatingTotal,_tmpServiceName,_tmpServicePrice,_tmpServiceCurrency,_tmpPosition))
        }
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM community_trainers"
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
     * Empty, so the database is asked for no type converters for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
