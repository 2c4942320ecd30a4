package fitness.online.app.activity.workoutResults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.ncapdevi.fragnav.FragNavTransactionOptions
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.prileTec.result.PrileTecFragment
import fitness.online.app.common.navigation.NavigationCommand
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import kotlin.uuid.Uuid

/**
 * Hosts [PrileTecFragment]: the results of the workout session given by its timer data, or of the
 * workouts given by their GUIDs ("guid_list"), and the screens it pushes on top of it.
 */
@AndroidEntryPoint
class WorkoutResultsActivity : Hilt_WorkoutResultsActivity(), ActivityView {

    private val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title follows whichever screen comes to the top.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === topFragment) updateMainActionBar()
            }
        }, false)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((topFragment as? NavigationController)?.onBackPressed() == true) return
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val timerData = intent.getSerializableExtra(EXTRA_TIMER_DATA) as? WorkoutSessionTimerData
            val fragment = if (timerData != null) {
                PrileTecFragment.newInstance(timerData)
            } else {
                PrileTecFragment.newInstance(intent.getStringArrayListExtra(EXTRA_GUID_LIST).orEmpty())
            }
            supportFragmentManager.commit {
                replace(android.R.id.content, fragment)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts as back, so the top screen can still intercept it.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
            addToBackStack(null)
        }
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        supportFragmentManager.popBackStack()
    }

    override fun popFragments(depth: Int) {
        repeat(depth) { supportFragmentManager.popBackStack() }
    }

    override fun updateMainActionBar() {
        (topFragment as? ToolBarController)?.let { title = it.title }
    }

    // Results belong to the signed-in user's own workouts, so there is nothing to ask for here.
    override fun showLoginDialog() = Unit

    companion object {
        private const val EXTRA_TIMER_DATA = "timer_data"
        private const val EXTRA_GUID_LIST = "guid_list"

        /**
         * Opens the results of the given workouts.
         */
        @JvmStatic
        fun getOpenIntent(context: Context, uuids: List<Uuid>): Intent =
            Intent(context, WorkoutResultsActivity::class.java)
                .putStringArrayListExtra(EXTRA_GUID_LIST, ArrayList(uuids.map(Uuid::toString)))

        /**
         * Opens the results of the just finished session from whichever screen is current when the
         * router runs the command.
         */
        @JvmStatic
        fun getNavigationCommand(data: WorkoutSessionTimerData): NavigationCommand =
            NavigationCommand { currentFragment ->
                currentFragment.startActivity(
                    Intent(currentFragment.requireContext(), WorkoutResultsActivity::class.java)
                        .putExtra(EXTRA_TIMER_DATA, data)
                )
            }
    }
}
