package fitness.online.app.database.`data`.community

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room DAO over the `community_feed_order` table. Upserts insert first and fall back to an UPDATE
 * keyed on position.
 */
public class CommunityFeedOrderDao_Impl(
  __db: RoomDatabase,
) : CommunityFeedOrderDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfCommunityFeedOrderEntity: EntityUpsertAdapter<CommunityFeedOrderEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfCommunityFeedOrderEntity = EntityUpsertAdapter<CommunityFeedOrderEntity>(object : EntityInsertAdapter<CommunityFeedOrderEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `community_feed_order` (`position`,`user_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityFeedOrderEntity) {
        statement.bindLong(1, entity.position.toLong())
        statement.bindLong(2, entity.userId)
      }
    }, object : EntityDeleteOrUpdateAdapter<CommunityFeedOrderEntity>() {
      protected override fun createQuery(): String = "UPDATE `community_feed_order` SET `position` = ?,`user_id` = ? WHERE `position` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityFeedOrderEntity) {
        statement.bindLong(1, entity.position.toLong())
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.position.toLong())
      }
    })
  }

  public override suspend fun upsertAll(items: List<CommunityFeedOrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCommunityFeedOrderEntity.upsert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceAll(items: List<CommunityFeedOrderEntity>): Unit = performInTransactionSuspending(__db) {
    super@CommunityFeedOrderDao_Impl.replaceAll(items)
  }

  public override suspend fun getOrderedUserIds(): List<Long> {
    val _sql: String = "SELECT user_id FROM community_feed_order ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM community_feed_order"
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
