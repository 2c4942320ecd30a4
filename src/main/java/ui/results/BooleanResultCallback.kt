/*
 * Handles an activity result whose value must be a Boolean. Mode 0 names
 * MeasurementDetailsFragment and any other value names MeasurementsListFragment.
 */
package ui.results

import androidx.activity.result.ActivityResultCallback

import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment

class BooleanResultCallback(
    val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // The cast throws on a null or non-Boolean result before mode is looked at.
        val result = result as Boolean
        when (mode) {
            0 -> MeasurementDetailsFragment
            else -> MeasurementsListFragment
        }
    }
}
