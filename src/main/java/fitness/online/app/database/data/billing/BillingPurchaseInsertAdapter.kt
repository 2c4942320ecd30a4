/*
 * Builds the INSERT statement for billing_purchases and binds a purchase's five fields in column
 * order. Product ID, token and JSON are bound as text directly, and only the expiry time may be
 * bound as NULL.
 */
package fitness.online.app.database.data.billing

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BillingPurchaseInsertAdapter() : EntityInsertAdapter<BillingPurchaseEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `billing_purchases` (`product_id`,`purchase_token`,`original_json`,`expire_time`,`is_auto_renewing`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: BillingPurchaseEntity) {
    statement.bindText(1, entity.productId)
    statement.bindText(2, entity.purchaseToken)
    statement.bindText(3, entity.originalJson)
    val _tmpexpireTime: Long? = entity.expireTime
    if (_tmpexpireTime == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpexpireTime)
    }
    // The flag is stored as an integer: true becomes 1 and false becomes 0.
    val _tmp: Int = if (entity.isAutoRenewing) 1 else 0
    statement.bindLong(5, _tmp.toLong())
  }
}
