/*
 * Response body returned after adding a trainer payment method; paymentMethod stays null if the
 * key is absent.
 */
package fitness.online.app.core.network.internal.feature.payment

import com.google.gson.annotations.SerializedName

class AddTrainerPaymentMethodResponse(
    @SerializedName("payment_method")
    val paymentMethod: TrainerPaymentMethodDto? = null
)
