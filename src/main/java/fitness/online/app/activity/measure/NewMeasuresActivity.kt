/*
 * Opens a screen for adding a measurement: the intent built by createIntent carries height and
 * weight, which are passed to CreateOrEditMeasurementFragment together with a request key. When
 * that fragment posts a result under the key, the activity sets RESULT_OK and finishes, telling
 * the caller that the fragment completed.
 */
package fitness.online.app.activity.measure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.measurements.CreateOrEditMeasurementFragment
import fitness.online.app.mvp.ActionBarActivity

class NewMeasuresActivity : ActionBarActivity<NewMeasuresActivityPresenter>() {

    private val requestKey: String = "MEASURER_REQUEST_KEY"

    override fun createFragment(idx: Int): Fragment {
        // Missing extras default to 0.0, and the third argument is passed as null.
        return CreateOrEditMeasurementFragment.newInstance(
            intent.getDoubleExtra(heightKey, 0.0),
            intent.getDoubleExtra(weightKey, 0.0),
            null,
            requestKey
        )
    }

    override fun applyStartAnimation() {
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_bottom)
    }

    override fun applyFinishAnimation() {
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
    }

    override fun getLayoutResId() = R.layout.activity_selector_parameters

    override fun getContentMode() = 1

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        presenter = NewMeasuresActivityPresenter()
        actionBar.setTitle(getString(R.string.add))
        actionBar.setDisplayHomeAsUp(true)
        actionBar.setHomeIcon(R.drawable.ic_actionbar_close)
        initViews(state)
        // The listener is tied to this activity's lifecycle, so the fragment manager delivers
        // results only while the activity is at least started.
        registerResultListener()
    }

    private fun registerResultListener() {
        supportFragmentManager.setFragmentResultListener(requestKey, this) { requestKey, bundle ->
            onMeasurerResult(requestKey, bundle)
        }
    }

    private fun onMeasurerResult(requestKey: String, bundle: Bundle) {
        // The delivered key is compared with requestKey before the activity closes, so only a
        // result under that key ends it.
        if (this.requestKey == requestKey) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private val heightKey = "height"
        private val weightKey = "weight"

        /**
         * The extra names are private to the companion, so callers must use this method for the
         * keys read in createFragment to match.
         */
        fun createIntent(activity: Activity, height: Double, weight: Double): Intent {
            val intent = Intent(activity, NewMeasuresActivity::class.java)
            intent.putExtra(heightKey, height)
            intent.putExtra(weightKey, weight)
            return intent
        }
    }

}
