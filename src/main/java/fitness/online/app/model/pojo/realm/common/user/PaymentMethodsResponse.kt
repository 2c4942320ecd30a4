package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.internal.feature.payment.TrainerPaymentMethodDto

/**
 * The payment methods of the user (or of an order). Gson leaves an absent key null.
 */
class PaymentMethodsResponse(
    @SerializedName("payment_methods")
    val paymentMethods: List<TrainerPaymentMethodDto>?,
)
