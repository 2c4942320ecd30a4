/*
 * Body of a vacation end request, serialized by Gson as end_time.
 */
package fitness.online.app.core.network.internal.feature.vacation

import com.google.gson.annotations.SerializedName
import java.time.Instant

class VacationEndDto(
    @SerializedName("end_time") val endTime: Instant,
)
