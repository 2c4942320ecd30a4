/*
 * Maps one per-currency paid total from JSON to the domain PaidInvoiceAmount, passing code and
 * amount unchanged.
 */
package fitness.online.app.model.api

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.invoice.PaidInvoiceAmount

class PaidInvoiceAmountDto(
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("amount")
    private val amount: Float
) {

    fun toDomain() =
        PaidInvoiceAmount(currencyCode, amount)
}
