/*
 * Gson target for the counters object; any key missing from the JSON leaves its property at 0.
 */
package fitness.online.app.core.network.internal.feature.notifications

import com.google.gson.annotations.SerializedName

class NotificationCountersDto {

    @SerializedName("feed")
    val feed: Int = 0

    @SerializedName("invoices")
    val unreadInvoicesOrTrainings: Int = 0

    @SerializedName("profile_incomplete")
    val profileIncomplete: Int = 0
}
