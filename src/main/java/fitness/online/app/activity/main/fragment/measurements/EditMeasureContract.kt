/*
 * Activity result contract that opens MeasuresActivity on an existing, non-null Measurement and
 * returns the Measurement sent back, or null.
 */
package fitness.online.app.activity.main.fragment.measurements

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import fitness.online.app.activity.measure.MeasuresActivity
import fitness.online.app.model.pojo.realm.common.measurement.Measurement

import org.parceler.Parcels

class EditMeasureContract : ActivityResultContract<Measurement, Measurement?>() {
    override fun createIntent(context: Context, input: Measurement): Intent {
        return MeasuresActivity.getEditIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Measurement? {
        // As in the create contract, the outcome depends only on whether this extra is present,
        // not on resultCode.
        intent?.extras?.getParcelable<Parcelable>("MEASURER_RESULT_KEY")
            ?.let {
                return Parcels.unwrap(it)
            }
        return null
    }
}
