package fitness.online.app.activity.measure

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens [MeasuresActivity] to edit the measurement with the given id. The result tells whether it
 * was saved.
 */
class MeasurementEditContract : ActivityResultContract<Long, Boolean>() {

    override fun createIntent(context: Context, input: Long): Intent =
        MeasuresActivity.getEditIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
