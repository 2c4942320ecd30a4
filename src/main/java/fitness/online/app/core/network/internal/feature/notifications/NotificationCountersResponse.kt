/*
 * Wraps the counters response body; counters is null when the JSON lacks a counters key.
 */
package fitness.online.app.core.network.internal.feature.notifications

import com.google.gson.annotations.SerializedName

class NotificationCountersResponse(
    @SerializedName("counters") val counters: NotificationCountersDto?,
)
