/*
 * Builds the UPDATE statement for billing_purchases, which overwrites all five columns of the row
 * whose product ID matches. It uses the same bindings and null handling as the purchase insert
 * adapter.
 */
package fitness.online.app.database.data.billing

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class BillingPurchaseUpdateAdapter() : EntityDeleteOrUpdateAdapter<BillingPurchaseEntity>() {
  protected override fun createQuery(): String =
      "UPDATE `billing_purchases` SET `product_id` = ?,`purchase_token` = ?,`original_json` = ?,`expire_time` = ?,`is_auto_renewing` = ? WHERE `product_id` = ?"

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
    val _tmp: Int = if (entity.isAutoRenewing) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    // The WHERE key reuses the product ID bound at index 1, so the row keeps its key, and an ID
    // with no row leaves the table unchanged.
    statement.bindText(6, entity.productId)
  }
}
