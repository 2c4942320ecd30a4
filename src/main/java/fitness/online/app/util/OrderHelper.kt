package fitness.online.app.util

import android.content.Context
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.TrainerServiceType

/**
 * Texts of a trainer's orders.
 */
object OrderHelper {

    /** The label of a service's type: monthly, or one-time for any other. */
    @JvmStatic
    fun getServiceType(context: Context, serviceType: TrainerServiceType?): String =
        context.getString(
            when (serviceType) {
                TrainerServiceType.MONTHLY -> R.string.service_monthly_type
                else -> R.string.service_one_time_type
            }
        )
}
