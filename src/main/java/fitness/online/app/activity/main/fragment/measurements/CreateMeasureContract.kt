/*
 * Activity result contract that opens MeasuresActivity to create a measurement and returns the
 * Measurement it sends back. The launch input carries the last height, weight and everyday load; a
 * null input passes all three on as null.
 */
package fitness.online.app.activity.main.fragment.measurements

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import fitness.online.app.activity.measure.MeasuresActivity
import fitness.online.app.model.pojo.realm.common.measurement.Measurement

import org.parceler.Parcels

class CreateMeasureContract :
    ActivityResultContract<CreateMeasureContract.InputParams?, Measurement?>() {
    data class InputParams(
        val lastHeight: Double,
        val lastWeight: Double,
        val lastEverydayLoad: Int?,
    )

    override fun createIntent(context: Context, input: InputParams?): Intent {
        return MeasuresActivity.getCreateIntent(
            context,
            input?.lastHeight,
            input?.lastWeight,
            input?.lastEverydayLoad,
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Measurement? {
        // The resultCode is ignored, so only the presence of the wrapped Parcelable under this key
        // decides the result. A missing intent, extras or entry gives null.
        intent?.extras?.getParcelable<Parcelable>("MEASURER_RESULT_KEY")
            ?.let {
                return Parcels.unwrap(it)
            }
        return null
    }
}
