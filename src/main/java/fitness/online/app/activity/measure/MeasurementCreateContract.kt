package fitness.online.app.activity.measure

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens [MeasuresActivity] to log a new measurement, prefilled with the last known height and
 * weight (either may be null). The result tells whether a measurement was saved.
 */
class MeasurementCreateContract : ActivityResultContract<MeasurementCreateContract.InputParams, Boolean>() {

    data class InputParams(
        val height: Double?,
        val weight: Double?,
    )

    override fun createIntent(context: Context, input: InputParams): Intent =
        MeasuresActivity.getCreateIntent(context, input.height, input.weight)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
