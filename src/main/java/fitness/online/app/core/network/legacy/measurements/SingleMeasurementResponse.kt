/*
 * Holds the single `measurement` object returned by create and update.
 */
package fitness.online.app.core.network.legacy.measurements

import com.google.gson.annotations.SerializedName

class SingleMeasurementResponse(
    @SerializedName("measurement") val measurement: MeasurementDto
)
