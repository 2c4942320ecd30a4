/*
 * Wraps one invoice with its related users; the invoice is nullable, so callers must handle a
 * response without one.
 */
package fitness.online.app.model.api

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.api.user.UserShortResponse
import fitness.online.app.model.pojo.legacy.common.order.ServiceInvoiceDto

class SingleServiceInvoiceResponse(
    @SerializedName("users")
    val users: List<UserShortResponse>,
    @SerializedName("finance")
    val invoice: ServiceInvoiceDto?
)
