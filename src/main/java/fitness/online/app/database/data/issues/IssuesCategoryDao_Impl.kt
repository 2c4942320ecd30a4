package fitness.online.app.database.`data`.issues

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room DAO over the `issue_categories` table. Inserts replace a row with the same id.
 */
public class IssuesCategoryDao_Impl(
  __db: RoomDatabase,
) : IssuesCategoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfIssueCategoryEntity: EntityInsertAdapter<IssueCategoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfIssueCategoryEntity = object : EntityInsertAdapter<IssueCategoryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `issue_categories` (`id`,`title`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IssueCategoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
      }
    }
  }

  private fun readAll(_stmt: SQLiteStatement): List<IssueCategoryEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _result: MutableList<IssueCategoryEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
      _result.add(IssueCategoryEntity(_tmpId, _tmpTitle))
    }
    return _result
  }

  public override suspend fun insertAll(items: List<IssueCategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIssueCategoryEntity.insert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceAll(items: List<IssueCategoryEntity>): Unit = performInTransactionSuspending(__db) {
    super@IssuesCategoryDao_Impl.replaceAll(items)
  }

  public override suspend fun getAll(): List<IssueCategoryEntity> {
    val _sql: String = "SELECT * FROM issue_categories"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<IssueCategoryEntity>> {
    val _sql: String = "SELECT * FROM issue_categories"
    return createFlow(__db, false, arrayOf("issue_categories")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM issue_categories"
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
