package fitness.online.app.database.`data`.billing

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room DAO over `billing_products` and `billing_purchases`, both keyed on product_id. Upserts use
 * the insert and update adapters of this package.
 */
public class BillingDao_Impl(
  __db: RoomDatabase,
) : BillingDao {
  private val __db: RoomDatabase

  internal val __upsertAdapterOfBillingProductEntity: EntityUpsertAdapter<BillingProductEntity>

  internal val __upsertAdapterOfBillingPurchaseEntity: EntityUpsertAdapter<BillingPurchaseEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfBillingProductEntity = EntityUpsertAdapter<BillingProductEntity>(BillingProductInsertAdapter(), BillingProductUpdateAdapter())
    this.__upsertAdapterOfBillingPurchaseEntity = EntityUpsertAdapter<BillingPurchaseEntity>(BillingPurchaseInsertAdapter(), BillingPurchaseUpdateAdapter())
  }

  public override suspend fun upsertProduct(product: BillingProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBillingProductEntity.upsert(_connection, product)
  }

  public override suspend fun upsertProducts(products: List<BillingProductEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBillingProductEntity.upsert(_connection, products)
  }

  public override suspend fun upsertPurchase(purchase: BillingPurchaseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBillingPurchaseEntity.upsert(_connection, purchase)
  }

  public override suspend fun upsertPurchases(purchases: List<BillingPurchaseEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBillingPurchaseEntity.upsert(_connection, purchases)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceProducts(products: List<BillingProductEntity>): Unit = performInTransactionSuspending(__db) {
    super@BillingDao_Impl.replaceProducts(products)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replacePurchases(purchases: List<BillingPurchaseEntity>): Unit = performInTransactionSuspending(__db) {
    super@BillingDao_Impl.replacePurchases(purchases)
  }

  public override suspend fun getProductById(productId: String): BillingProductEntity? {
    val _sql: String = "SELECT * FROM billing_products WHERE product_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, productId)
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfPriceFloat: Int = getColumnIndexOrThrow(_stmt, "price_float")
        val _columnIndexOfPriceCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "price_currency_code")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "original_json")
        if (_stmt.step()) {
          val _tmpProductId: String = _stmt.getText(_columnIndexOfProductId)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPrice: String? = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
          val _tmpPriceFloat: Float? = if (_stmt.isNull(_columnIndexOfPriceFloat)) null else _stmt.getDouble(_columnIndexOfPriceFloat).toFloat()
          val _tmpPriceCurrencyCode: String? = if (_stmt.isNull(_columnIndexOfPriceCurrencyCode)) null else _stmt.getText(_columnIndexOfPriceCurrencyCode)
          val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          val _tmpType: String? = if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType)
          val _tmpOriginalJson: String? = if (_stmt.isNull(_columnIndexOfOriginalJson)) null else _stmt.getText(_columnIndexOfOriginalJson)
          BillingProductEntity(_tmpProductId, _tmpDescription, _tmpPrice, _tmpPriceFloat, _tmpPriceCurrencyCode, _tmpTitle, _tmpType, _tmpOriginalJson)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPurchaseByProductId(productId: String): BillingPurchaseEntity? {
    val _sql: String = "SELECT * FROM billing_purchases WHERE product_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, productId)
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchase_token")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "original_json")
        val _columnIndexOfExpireTime: Int = getColumnIndexOrThrow(_stmt, "expire_time")
        val _columnIndexOfIsAutoRenewing: Int = getColumnIndexOrThrow(_stmt, "is_auto_renewing")
        if (_stmt.step()) {
          val _tmpProductId: String = _stmt.getText(_columnIndexOfProductId)
          val _tmpPurchaseToken: String = _stmt.getText(_columnIndexOfPurchaseToken)
          val _tmpOriginalJson: String = _stmt.getText(_columnIndexOfOriginalJson)
          val _tmpExpireTime: Long? = if (_stmt.isNull(_columnIndexOfExpireTime)) null else _stmt.getLong(_columnIndexOfExpireTime)
          val _tmpIsAutoRenewing: Boolean = _stmt.getLong(_columnIndexOfIsAutoRenewing).toInt() != 0
          BillingPurchaseEntity(_tmpProductId, _tmpPurchaseToken, _tmpOriginalJson, _tmpExpireTime, _tmpIsAutoRenewing)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteProducts() {
    val _sql: String = "DELETE FROM billing_products"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deletePurchases() {
    val _sql: String = "DELETE FROM billing_purchases"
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
