/*
 * Looks up one row by product id in one of two billing tables, chosen by queryKind, and maps it to
 * an entity. The instance is used as a function over a SQLiteConnection. invoke prepares a
 * statement, binds productId to its single placeholder, finds column positions by name and steps
 * once. It then builds a BillingPurchaseEntity for kind 0 or a BillingProductEntity for any other
 * kind, or returns null when no row matches. The result is typed Any?, so callers must cast it to
 * the entity for the kind they asked for.
 */
package database.billing

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.billing.BillingProductEntity
import fitness.online.app.database.data.billing.BillingPurchaseEntity

class BillingLookupFunction(
    val productId: String,
    val queryKind: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Any queryKind other than 0 falls to the products query; for example, 1 and -3 both read
     * billing_products.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (queryKind) {
        // LIMIT 1 together with a single step() means only the first matching row is read, and use
        // closes the statement even when a column lookup or a read throws.
        0 -> connection.prepare("SELECT * FROM billing_purchases WHERE product_id = ? LIMIT 1").use { stmt ->
            val _bindIndex = 1
            // SQLite placeholders are numbered from 1, so index 1 binds the only ? in the query.
            stmt.bindText(_bindIndex, productId)
            // Positions are found by name instead of being assumed from SELECT *, so a reordered
            // table still maps correctly; a missing column throws here before any row is read.
            val _cursorIndexOfProductId = getColumnIndexOrThrow(stmt, "product_id")
            val _cursorIndexOfPurchaseToken = getColumnIndexOrThrow(stmt, "purchase_token")
            val _cursorIndexOfOriginalJson = getColumnIndexOrThrow(stmt, "original_json")
            val _cursorIndexOfExpireTime = getColumnIndexOrThrow(stmt, "expire_time")
            val _cursorIndexOfIsAutoRenewing = getColumnIndexOrThrow(stmt, "is_auto_renewing")
            // step() returns false when nothing matches, which makes the result null instead of an
            // entity.
            val _result = if (stmt.step()) {
              val _tmpProductId: String
              _tmpProductId = stmt.getText(_cursorIndexOfProductId)
              val _tmpPurchaseToken: String
              _tmpPurchaseToken = stmt.getText(_cursorIndexOfPurchaseToken)
              val _tmpOriginalJson: String
              _tmpOriginalJson = stmt.getText(_cursorIndexOfOriginalJson)
              // expire_time can be NULL, so it is checked first; getLong on a NULL column would
              // return 0 instead of signalling absence.
              val _tmpExpireTime: Long?
              if (stmt.isNull(_cursorIndexOfExpireTime)) {
                _tmpExpireTime = null
              } else {
                _tmpExpireTime = stmt.getLong(_cursorIndexOfExpireTime)
              }
              val _tmpIsAutoRenewing: Boolean
              val _tmp: Int
              // Booleans are stored as integers: any nonzero value, such as 2, maps to true, and
              // only 0 maps to false.
              _tmp = stmt.getLong(_cursorIndexOfIsAutoRenewing).toInt()
              _tmpIsAutoRenewing = _tmp != 0
              // Arguments are positional, so their order must match the entity constructor.
              BillingPurchaseEntity(_tmpProductId,_tmpPurchaseToken,_tmpOriginalJson,_tmpExpireTime,_tmpIsAutoRenewing)
            } else {
              null
            }
            _result
        }
        else -> connection.prepare("SELECT * FROM billing_products WHERE product_id = ? LIMIT 1").use { stmt ->
            val _bindIndex = 1
            stmt.bindText(_bindIndex, productId)
            val _cursorIndexOfProductId = getColumnIndexOrThrow(stmt, "product_id")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(stmt, "description")
            val _cursorIndexOfPrice = getColumnIndexOrThrow(stmt, "price")
            val _cursorIndexOfPriceFloat = getColumnIndexOrThrow(stmt, "price_float")
            val _cursorIndexOfPriceCurrencyCode = getColumnIndexOrThrow(stmt, "price_currency_code")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _cursorIndexOfType = getColumnIndexOrThrow(stmt, "type")
            val _cursorIndexOfOriginalJson = getColumnIndexOrThrow(stmt, "original_json")
            val _result = if (stmt.step()) {
              val _tmpProductId: String
              // product_id is the only product column read without a null check; every other
              // column here may be NULL.
              _tmpProductId = stmt.getText(_cursorIndexOfProductId)
              val _tmpDescription: String?
              if (stmt.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null
              } else {
                _tmpDescription = stmt.getText(_cursorIndexOfDescription)
              }
              val _tmpPrice: String?
              if (stmt.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null
              } else {
                _tmpPrice = stmt.getText(_cursorIndexOfPrice)
              }
              val _tmpPriceFloat: Float?
              if (stmt.isNull(_cursorIndexOfPriceFloat)) {
                _tmpPriceFloat = null
              } else {
                // The value is read as a double and narrowed to Float, which keeps only about
                // seven significant digits, so 1234.56789 becomes roughly 1234.5679.
                _tmpPriceFloat = stmt.getDouble(_cursorIndexOfPriceFloat).toFloat()
              }
              val _tmpPriceCurrencyCode: String?
              if (stmt.isNull(_cursorIndexOfPriceCurrencyCode)) {
                _tmpPriceCurrencyCode = null
              } else {
                _tmpPriceCurrencyCode = stmt.getText(_cursorIndexOfPriceCurrencyCode)
              }
              val _tmpTitle: String?
              if (stmt.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null
              } else {
                _tmpTitle = stmt.getText(_cursorIndexOfTitle)
              }
              val _tmpType: String?
              if (stmt.isNull(_cursorIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = stmt.getText(_cursorIndexOfType)
              }
              val _tmpOriginalJson: String?
              if (stmt.isNull(_cursorIndexOfOriginalJson)) {
                _tmpOriginalJson = null
              } else {
                _tmpOriginalJson = stmt.getText(_cursorIndexOfOriginalJson)
              }
              BillingProductEntity(_tmpProductId,_tmpDescription,_tmpPrice,_tmpPriceFloat,_tmpPriceCurrencyCode,_tmpTitle,_tmpType,_tmpOriginalJson)
            } else {
              null
            }
            _result
        }
    }
}
