package fitness.online.app.recycler.data

import androidx.annotation.DrawableRes
import fitness.online.app.core.domain.model.user.PaymentMethod

/**
 * A payment method's row: the method and the icon of its one button (copy the details, or delete
 * the method).
 */
data class PaymentMethodData(
    val paymentMethod: PaymentMethod,
    @DrawableRes val buttonIconRes: Int
)
