/*
 * Holds the `measurements` array returned by the two list endpoints.
 */
package fitness.online.app.core.network.legacy.measurements

import com.google.gson.annotations.SerializedName

class MeasurementsResponse(
    @SerializedName("measurements") val measurements: List<MeasurementDto>
)
