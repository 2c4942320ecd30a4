/*
 * Body of a vacation start request, serialized by Gson as start_time.
 */
package fitness.online.app.core.network.internal.feature.vacation

import com.google.gson.annotations.SerializedName
import java.time.Instant

class VacationStartDto(
    @SerializedName("start_time") val startTime: Instant,
)
