/*
 * Builds the UPDATE statement for billing_products and binds an entity so that every column of the
 * row with its product ID is overwritten. Indexes 1 to 8 fill the SET list in column order with
 * the same null checks as the insert adapter, and index 9 fills the WHERE clause.
 */
package fitness.online.app.database.data.billing

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class BillingProductUpdateAdapter() : EntityDeleteOrUpdateAdapter<BillingProductEntity>() {
  protected override fun createQuery(): String =
      "UPDATE `billing_products` SET `product_id` = ?,`description` = ?,`price` = ?,`price_float` = ?,`price_currency_code` = ?,`title` = ?,`type` = ?,`original_json` = ? WHERE `product_id` = ?"

  /**
   * Every column is rewritten, so a null field in the entity clears the stored value instead of
   * keeping the old one.
   */
  protected override fun bind(statement: SQLiteStatement, entity: BillingProductEntity) {
    statement.bindText(1, entity.productId)
    val _tmpdescription: String? = entity.description
    if (_tmpdescription == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpdescription)
    }
    val _tmpprice: String? = entity.price
    if (_tmpprice == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpprice)
    }
    val _tmppriceFloat: Float? = entity.priceFloat
    if (_tmppriceFloat == null) {
      statement.bindNull(4)
    } else {
      statement.bindDouble(4, _tmppriceFloat.toDouble())
    }
    val _tmppriceCurrencyCode: String? = entity.priceCurrencyCode
    if (_tmppriceCurrencyCode == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmppriceCurrencyCode)
    }
    val _tmptitle: String? = entity.title
    if (_tmptitle == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmptitle)
    }
    val _tmptype: String? = entity.type
    if (_tmptype == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmptype)
    }
    val _tmporiginalJson: String? = entity.originalJson
    if (_tmporiginalJson == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmporiginalJson)
    }
    // The WHERE key gets the same product ID as index 1, so the key itself never changes, and an
    // ID with no row matches nothing and updates nothing.
    statement.bindText(9, entity.productId)
  }
}
