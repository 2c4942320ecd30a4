/*
 * Builds the root MeasurementDetailsFragment from the measurement id extra and stacks further
 * screens on the support fragment manager's back stack in fragmentContainer. Pushing replaces the
 * container and adds a back stack entry. Popping with an empty stack finishes the activity, which
 * is how closing the details screen ends it. The toolbar title follows the fragment in the
 * container after each transaction.
 */
package fitness.online.app.activity.measure_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.FragNavTransactionOptions
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.databinding.ActivityMeasurementDetailsBinding
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.ToolBarController

/**
 * Hosts [MeasurementDetailsFragment] for one measurement (opened from the dashboard), and the
 * screens it pushes on top of it. When the details screen closes itself, the activity finishes.
 */
@AndroidEntryPoint
class MeasurementDetailsActivity : Hilt_MeasurementDetailsActivity<ActivityMeasurementDetailsBinding>(), ActivityView {

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding =
        ActivityMeasurementDetailsBinding.inflate(inflater)

    /**
     * An intent without the extra yields -1 as the id.
     */
    override fun getRootFragment(frameIndex: Int): Fragment =
        MeasurementDetailsFragment.newInstance(intent.getLongExtra(EXTRA_MEASUREMENT_ID, -1L), null, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarController.setDisplayHomeAsUpEnabled(true)
        toolbarController.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)
        handleInitialFragment(0, savedInstanceState)
    }

    override fun onFragmentTransaction(fragment: Fragment) = updateMainActionBar()

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // No back callback is added here, so the home indicator gets the same handling as the
            // system back.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        // With no entry to pop, the root screen is being closed, so the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    override fun popFragments(depth: Int) {
        // Zero or a negative depth does nothing; popping past the stack ends in finish.
        repeat(depth) { popFragment(null) }
    }

    /**
     * Keeps the previous title when the top fragment is not a ToolBarController or has no title.
     */
    override fun updateMainActionBar() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ToolBarController)?.title?.let { title = it }
    }

    override fun showLoginDialog() = Unit

    companion object {
        private const val EXTRA_MEASUREMENT_ID = "EXTRA_MEASUREMENT_ID"

        fun getIntent(context: Context, measurementId: Long): Intent =
            Intent(context, MeasurementDetailsActivity::class.java).putExtra(EXTRA_MEASUREMENT_ID, measurementId)
    }
}
