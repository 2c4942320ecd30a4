/*
 * Parcelable screen arguments that either edit an existing measurement by its id or create a new
 * one with optional height and weight.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OpenEditMeasurementParams : Parcelable {
    @Parcelize
    data class Edit(
        val measurementId: Long,
    ) : OpenEditMeasurementParams()

    @Parcelize
    data class Create(
        val height: Double?,
        val weight: Double?,
    ) : OpenEditMeasurementParams()
}
