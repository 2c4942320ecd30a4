package fitness.online.app.database.data.invoice

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ServiceInvoicesDao_Impl(
  __db: RoomDatabase,
) : ServiceInvoicesDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfServiceInvoiceEntity: EntityUpsertAdapter<ServiceInvoiceEntity>

  val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  init {
    this.__db = __db
    // Upsert inserts first and, when the invoice_id already exists, rewrites every column of that
    // row with the incoming values.
    this.__upsertAdapterOfServiceInvoiceEntity = EntityUpsertAdapter<ServiceInvoiceEntity>(object :
        EntityInsertAdapter<ServiceInvoiceEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `service_invoices` (`invoice_id`,`number`,`client_id`,`trainer_id`,`status`,`mission`,`payment_system`,`service_name`,`service_type`,`comment`,`created_at`,`error_message`,`price`,`fee`,`currency`,`payout`,`trainer_read`,`client_read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ServiceInvoiceEntity) {
        __bindColumns(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<ServiceInvoiceEntity>() {
      // Binding 19 repeats the key for the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `service_invoices` SET `invoice_id` = ?,`number` = ?,`client_id` = ?,`trainer_id` = ?,`status` = ?,`mission` = ?,`payment_system` = ?,`service_name` = ?,`service_type` = ?,`comment` = ?,`created_at` = ?,`error_message` = ?,`price` = ?,`fee` = ?,`currency` = ?,`payout` = ?,`trainer_read` = ?,`client_read` = ? WHERE `invoice_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ServiceInvoiceEntity) {
        __bindColumns(statement, entity)
        statement.bindLong(19, entity.invoiceId)
      }
    })
  }

  /**
   * Binds the 18 columns in table order to placeholders 1..18.
   */
  private fun __bindColumns(statement: SQLiteStatement, entity: ServiceInvoiceEntity) {
    statement.bindLong(1, entity.invoiceId)
    statement.bindText(2, entity.number)
    statement.bindLong(3, entity.clientId)
    statement.bindLong(4, entity.trainerId)
    statement.bindText(5, entity.status)
    val _tmpMission: String? = entity.mission
    if (_tmpMission == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpMission)
    }
    statement.bindText(7, entity.paymentSystem)
    statement.bindText(8, entity.serviceName)
    val _tmp: String = __commonEnumsConverter.fromServiceTypeToString(entity.serviceType)
    statement.bindText(9, _tmp)
    val _tmpComment: String? = entity.comment
    if (_tmpComment == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpComment)
    }
    val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
    if (_tmp_1 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_1)
    }
    val _tmpErrorMessage: String? = entity.errorMessage
    if (_tmpErrorMessage == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpErrorMessage)
    }
    statement.bindDouble(13, entity.price.toDouble())
    statement.bindDouble(14, entity.fee.toDouble())
    statement.bindText(15, entity.currency)
    statement.bindDouble(16, entity.payout.toDouble())
    val _tmp_2: Int = if (entity.readByTrainer) 1 else 0
    statement.bindLong(17, _tmp_2.toLong())
    val _tmp_3: Int = if (entity.readByClient) 1 else 0
    statement.bindLong(18, _tmp_3.toLong())
  }

  /**
   * Reads every remaining row of [_stmt]. Columns are looked up by name, so the column order
   * behind SELECT * does not matter. A NULL created_at aborts the read.
   */
  private fun __readServiceInvoices(_stmt: SQLiteStatement): MutableList<ServiceInvoiceEntity> {
    val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
    val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "client_id")
    val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainer_id")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
    val _columnIndexOfPaymentSystem: Int = getColumnIndexOrThrow(_stmt, "payment_system")
    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
    val _columnIndexOfServiceType: Int = getColumnIndexOrThrow(_stmt, "service_type")
    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
    val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
    val _columnIndexOfFee: Int = getColumnIndexOrThrow(_stmt, "fee")
    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
    val _columnIndexOfPayout: Int = getColumnIndexOrThrow(_stmt, "payout")
    val _columnIndexOfReadByTrainer: Int = getColumnIndexOrThrow(_stmt, "trainer_read")
    val _columnIndexOfReadByClient: Int = getColumnIndexOrThrow(_stmt, "client_read")
    val _result: MutableList<ServiceInvoiceEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpInvoiceId: Long = _stmt.getLong(_columnIndexOfInvoiceId)
      val _tmpNumber: String = _stmt.getText(_columnIndexOfNumber)
      val _tmpClientId: Long = _stmt.getLong(_columnIndexOfClientId)
      val _tmpTrainerId: Long = _stmt.getLong(_columnIndexOfTrainerId)
      val _tmpStatus: String = _stmt.getText(_columnIndexOfStatus)
      val _tmpMission: String?
      if (_stmt.isNull(_columnIndexOfMission)) {
        _tmpMission = null
      } else {
        _tmpMission = _stmt.getText(_columnIndexOfMission)
      }
      val _tmpPaymentSystem: String = _stmt.getText(_columnIndexOfPaymentSystem)
      val _tmpServiceName: String = _stmt.getText(_columnIndexOfServiceName)
      val _tmp: String = _stmt.getText(_columnIndexOfServiceType)
      val _tmpServiceType: TrainerServiceType = __commonEnumsConverter.fromStringToServiceType(_tmp)
      val _tmpComment: String?
      if (_stmt.isNull(_columnIndexOfComment)) {
        _tmpComment = null
      } else {
        _tmpComment = _stmt.getText(_columnIndexOfComment)
      }
      val _tmp_1: Long?
      if (_stmt.isNull(_columnIndexOfCreatedAt)) {
        _tmp_1 = null
      } else {
        _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
      }
      val _tmpCreatedAt: Instant = __instantLongConverter.formLongToInstant(_tmp_1)
          ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
      val _tmpErrorMessage: String?
      if (_stmt.isNull(_columnIndexOfErrorMessage)) {
        _tmpErrorMessage = null
      } else {
        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
      }
      val _tmpPrice: Float = _stmt.getDouble(_columnIndexOfPrice).toFloat()
      val _tmpFee: Float = _stmt.getDouble(_columnIndexOfFee).toFloat()
      val _tmpCurrency: String = _stmt.getText(_columnIndexOfCurrency)
      val _tmpPayout: Float = _stmt.getDouble(_columnIndexOfPayout).toFloat()
      val _tmpReadByTrainer: Boolean = _stmt.getLong(_columnIndexOfReadByTrainer).toInt() != 0
      val _tmpReadByClient: Boolean = _stmt.getLong(_columnIndexOfReadByClient).toInt() != 0
      _result.add(ServiceInvoiceEntity(_tmpInvoiceId,_tmpNumber,_tmpClientId,_tmpTrainerId,_tmpStatus,_tmpMission,_tmpPaymentSystem,_tmpServiceName,_tmpServiceType,_tmpComment,_tmpCreatedAt,_tmpErrorMessage,_tmpPrice,_tmpFee,_tmpCurrency,_tmpPayout,_tmpReadByTrainer,_tmpReadByClient))
    }
    return _result
  }

  public override suspend fun upsertServiceInvoices(invoices: List<ServiceInvoiceEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfServiceInvoiceEntity.upsert(_connection, invoices)
  }

  public override suspend fun getInvoiceById(invoiceId: Long): ServiceInvoiceEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM service_invoices WHERE invoice_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, invoiceId)
      __readServiceInvoices(_stmt).firstOrNull()
    } finally {
      _stmt.close()
    }
  }

  public override fun observeInvoiceById(invoiceId: Long): Flow<ServiceInvoiceEntity?> {
    val _sql: String = "SELECT * FROM service_invoices WHERE invoice_id = ?"
    // Re-runs and emits again whenever service_invoices changes.
    return createFlow(__db, false, arrayOf("service_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, invoiceId)
        __readServiceInvoices(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTrainerInvoices(trainerId: Long): List<ServiceInvoiceEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM service_invoices WHERE trainer_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, trainerId)
      __readServiceInvoices(_stmt)
    } finally {
      _stmt.close()
    }
  }

  public override fun observeTrainerInvoices(trainerId: Long,
      filterServiceType: TrainerServiceType?): PagingSource<Int, ServiceInvoiceEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM service_invoices
        |        WHERE trainer_id = ?
        |          AND (? IS NULL OR service_type = ?)
        |        ORDER BY created_at DESC, invoice_id DESC
        |        
        """.trimMargin()
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      _stmt.bindLong(1, trainerId)
      // Placeholders 2 and 3 get the same value; a null type binds NULL to both.
      val _tmp: String? = if (filterServiceType != null) {
        __commonEnumsConverter.fromServiceTypeToString(filterServiceType)
      } else {
        null
      }
      if (_tmp == null) {
        _stmt.bindNull(2)
        _stmt.bindNull(3)
      } else {
        _stmt.bindText(2, _tmp)
        _stmt.bindText(3, _tmp)
      }
    }
    return object : LimitOffsetPagingSource<ServiceInvoiceEntity>(_rawQuery, __db,
        "service_invoices") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<ServiceInvoiceEntity> {
        val _limitOffsetSql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            __readServiceInvoices(_stmt)
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  public override fun observeTrainerUnreadServiceInvoices(trainerId: Long): Flow<Long> {
    val _sql: String =
        "SELECT COUNT(*) FROM service_invoices WHERE trainer_id = ? AND trainer_read = 0"
    return createFlow(__db, false, arrayOf("service_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        // COUNT always yields one row.
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeClientUnreadServiceInvoices(clientId: Long): Flow<Long> {
    val _sql: String =
        "SELECT COUNT(*) FROM service_invoices WHERE client_id = ? AND client_read = 0"
    return createFlow(__db, false, arrayOf("service_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, clientId)
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
