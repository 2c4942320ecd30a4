/*
 * Gson model for list responses, where payment_methods may be absent and so is nullable.
 */
package fitness.online.app.core.network.internal.feature.payment

import com.google.gson.annotations.SerializedName

class TrainerPaymentMethodsResponse(
    @SerializedName("payment_methods")
    val paymentMethods: List<TrainerPaymentMethodDto>?,
)
