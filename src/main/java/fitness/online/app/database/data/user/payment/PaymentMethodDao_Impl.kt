/*
 * Caches payment methods in the payment_methods table. Inserts and updates share bindColumns,
 * which maps the six fields to placeholders 1 to 6; the update binds the id again at 7 for its
 * WHERE clause. Reads run read-only and outside a transaction, and writes run writable inside one.
 * replaceAll runs the interface's default body in a single transaction, so its calls commit or
 * roll back together.
 */
package fitness.online.app.database.data.user.payment

import androidx.room.EntityDeleteOrUpdateAdapter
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
 * Room DAO over the `payment_methods` table. Upserts insert first and fall back to an UPDATE keyed
 * on id; instants are stored as epoch seconds.
 */
public class PaymentMethodDao_Impl(
  __db: RoomDatabase,
) : PaymentMethodDao {
  /**
   * The database every query runs against, assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * The same instance converts createdAt and updatedAt when binding and when reading rows back.
   */
  private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  private val __upsertAdapterOfPaymentMethodEntity: EntityUpsertAdapter<PaymentMethodEntity>
  init {
    this.__db = __db
    // For each entity, upsert tries the plain INSERT first, and the UPDATE runs only when that
    // insert fails with a unique-key conflict.
    this.__upsertAdapterOfPaymentMethodEntity = EntityUpsertAdapter<PaymentMethodEntity>(object : EntityInsertAdapter<PaymentMethodEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `payment_methods` (`id`,`title`,`details`,`user_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PaymentMethodEntity) {
        bindColumns(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<PaymentMethodEntity>() {
      // The SET list includes id, bound to the same value as the WHERE id, so the key never
      // changes. For example, an entity with id 42 binds 42 at placeholder 1 and again at
      // placeholder 7.
      protected override fun createQuery(): String = "UPDATE `payment_methods` SET `id` = ?,`title` = ?,`details` = ?,`user_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PaymentMethodEntity) {
        bindColumns(statement, entity)
        statement.bindLong(7, entity.id)
      }
    })
  }

  /**
   * Indices 1 to 6 match the column order of both the INSERT and the UPDATE SET list, so changing
   * either query means changing this method too.
   */
  private fun bindColumns(statement: SQLiteStatement, entity: PaymentMethodEntity) {
    statement.bindLong(1, entity.id)
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpTitle)
    }
    val _tmpDetails: String? = entity.details
    if (_tmpDetails == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpDetails)
    }
    statement.bindLong(4, entity.userId)
    // A null from the converter is stored as SQL NULL, not as a number. updated_at below follows
    // the same rule.
    val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp)
    }
    val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
    if (_tmp_1 == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmp_1)
    }
  }

  /**
   * Runs inside a transaction, so the insert attempt and any fallback update happen together.
   */
  public override suspend fun upsert(entity: PaymentMethodEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPaymentMethodEntity.upsert(_connection, entity)
  }

  /**
   * All items share one transaction, so an error other than a key conflict rolls back every item
   * in the call.
   */
  public override suspend fun upsertAll(items: List<PaymentMethodEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPaymentMethodEntity.upsert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceAll(items: List<PaymentMethodEntity>): Unit = performInTransactionSuspending(__db) {
    super@PaymentMethodDao_Impl.replaceAll(items)
  }

  /**
   * Clears every payment method, whatever its user_id.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM payment_methods"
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
   * Returns rows for every user_id, in no guaranteed order. An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<PaymentMethodEntity> {
    val _sql: String = "SELECT * FROM payment_methods"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<PaymentMethodEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          val _tmpDetails: String? = if (_stmt.isNull(_columnIndexOfDetails)) null else _stmt.getText(_columnIndexOfDetails)
          val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
          // A NULL time column reaches the converter as null rather than as 0.
          val _tmp: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp)
          val _tmp_1: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
          _result.add(PaymentMethodEntity(_tmpId,_tmpTitle,_tmpDetails,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id that is not stored leaves the table unchanged.
   */
  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM payment_methods WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the converter is created by the DAO itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
