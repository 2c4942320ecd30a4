/*
 * Holds one page of invoices with their users. Both paid-total fields are nullable: one is a raw
 * JsonObject, and the other is a per-currency list of PaidInvoiceAmountDto.
 */
package fitness.online.app.model.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import fitness.online.app.model.api.user.UserShortResponse
import fitness.online.app.model.pojo.legacy.common.order.ServiceInvoiceDto

class ServiceInvoicesResponse(
    @SerializedName("users")
    val users: List<UserShortResponse>,
    @SerializedName("finances")
    val invoices: List<ServiceInvoiceDto>,
    @SerializedName("finance_stat")
    val totalPaidInvoicesAmount: JsonObject?,
    @SerializedName("finance_stat_by_currency")
    val paidInvoiceStatistics: List<PaidInvoiceAmountDto>?
)
