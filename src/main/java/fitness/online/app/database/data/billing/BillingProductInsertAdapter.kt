/*
 * Builds the INSERT statement for the billing_products table and binds one entity's fields to its
 * eight placeholders, in the same order as the column list. The product ID is bound directly. Each
 * nullable field is checked first and bound as SQL NULL when absent, because the text and double
 * binders take non-null values.
 */
package fitness.online.app.database.data.billing

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BillingProductInsertAdapter() : EntityInsertAdapter<BillingProductEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `billing_products` (`product_id`,`description`,`price`,`price_float`,`price_currency_code`,`title`,`type`,`original_json`) VALUES (?,?,?,?,?,?,?,?)"

  /**
   * Placeholder indexes start at 1 and must follow the column list in createQuery; shifting one
   * would write a value into the wrong column.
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
      // The float is widened to a double for binding, so 0.1f is stored as roughly
      // 0.10000000149011612 rather than 0.1.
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
  }
}
