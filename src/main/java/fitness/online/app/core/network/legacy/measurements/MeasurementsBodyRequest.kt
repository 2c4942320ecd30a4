/*
 * Wraps a `MeasurementBodyDto` under the JSON key `measurement` for create and update calls.
 */
package fitness.online.app.core.network.legacy.measurements

import com.google.gson.annotations.SerializedName

class MeasurementsBodyRequest(
    @SerializedName("measurement") val measurement: MeasurementBodyDto
)
