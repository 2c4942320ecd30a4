/*
 * Turns the open params in the intent extra into the root EditMeasurementFragment, then keeps any
 * further screens on the support fragment manager's back stack inside fragmentContainer. Pushes
 * replace the container and record a back stack entry. Pops undo one entry and finish the activity
 * once the stack is empty. The toolbar title follows whichever fragment sits in the container
 * after each transaction.
 */
package fitness.online.app.activity.measure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.FragNavTransactionOptions
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment
import fitness.online.app.activity.main.fragment.measurements.edit.OpenEditMeasurementParams
import fitness.online.app.databinding.ActivityMeasuresBinding
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController

/**
 * Hosts [EditMeasurementFragment] to log a new measurement or edit one
 * ([MeasurementCreateContract], [MeasurementEditContract]). The screen reports that it is done
 * through a fragment result under [REQUEST_KEY]; the activity then finishes with RESULT_OK.
 * Back and the close icon go to the screen first, which may ask before discarding.
 */
@AndroidEntryPoint
class MeasuresActivity : Hilt_MeasuresActivity<ActivityMeasuresBinding>(), ActivityView {

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding =
        ActivityMeasuresBinding.inflate(inflater)

    /**
     * A missing extra yields null, so an intent built without getCreateIntent or getEditIntent
     * still opens an empty create form. Every variant gets the request key, so the fragment can
     * post its done result to this activity.
     */
    @Suppress("DEPRECATION")
    override fun getRootFragment(frameIndex: Int): Fragment =
        when (val params = intent.getParcelableExtra<OpenEditMeasurementParams>(EXTRA_OPEN_PARAMS)) {
            is OpenEditMeasurementParams.Edit ->
                EditMeasurementFragment.newInstanceForEdit(params.measurementId, REQUEST_KEY)
            is OpenEditMeasurementParams.Create ->
                EditMeasurementFragment.newInstanceForCreate(params.height, params.weight, REQUEST_KEY)
            null -> EditMeasurementFragment.newInstanceForCreate(null, null, REQUEST_KEY)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarController.setDisplayHomeAsUpEnabled(true)
        toolbarController.setHomeAsUpIndicator(R.drawable.ic_actionbar_close)
        // Registered with the activity as lifecycle owner, so the result is delivered while the
        // activity is started; the bundle is ignored and any result under the key ends the screen.
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, _ ->
            setResult(RESULT_OK)
            finish()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A top fragment returning true keeps the activity from popping or finishing.
                if ((topFragment() as? NavigationController)?.onBackPressed() == true) return
                if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
            }
        })
        handleInitialFragment(0, savedInstanceState)
    }

    override fun onFragmentTransaction(fragment: Fragment) = updateMainActionBar()

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Routing the close icon through the dispatcher makes it run the same callback as the
            // system back.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        // Replace keeps only the top screen's view in the container, and the unnamed back stack
        // entry lets popBackStack bring the previous one back; the transaction options are
        // ignored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    override fun popFragments(depth: Int) {
        // Each step goes through popFragment, so a depth larger than the stack ends in finish;
        // zero or a negative depth does nothing.
        repeat(depth) { popFragment(null) }
    }

    /**
     * The title changes only when the top fragment is a ToolBarController with a non-null title;
     * otherwise the previous one stays.
     */
    override fun updateMainActionBar() {
        (topFragment() as? ToolBarController)?.title?.let { title = it }
    }

    // Only a signed-in user logs measurements, so there is nothing to ask for here.
    override fun showLoginDialog() = Unit

    private fun topFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    companion object {
        private const val EXTRA_OPEN_PARAMS = "EXTRA_OPEN_PARAMS"
        private const val REQUEST_KEY = "MEASURER_REQUEST_KEY"

        fun getCreateIntent(context: Context, height: Double?, weight: Double?): Intent =
            Intent(context, MeasuresActivity::class.java)
                .putExtra(EXTRA_OPEN_PARAMS, OpenEditMeasurementParams.Create(height, weight))

        fun getEditIntent(context: Context, measurementId: Long): Intent =
            Intent(context, MeasuresActivity::class.java)
                .putExtra(EXTRA_OPEN_PARAMS, OpenEditMeasurementParams.Edit(measurementId))
    }
}
