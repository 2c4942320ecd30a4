package fitness.online.app.model.pojo.legacy.common.order

import com.google.gson.annotations.SerializedName

/**
 * The data needed to pay an order or an invoice; null when the response has no such key.
 */
class PaymentDataResponse(
    @SerializedName("payment_data")
    val paymentData: PaymentData? = null
)
