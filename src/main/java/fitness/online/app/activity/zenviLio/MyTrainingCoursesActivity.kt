/*
 * Hosts the user's training courses screen as a single-tab activity whose one root fragment is
 * `MyTrainingCoursesFragment`. `onCreate` records a "courses_opened" flag in
 * `UserSettingsStorage`, attaches `MyTrainingCoursesActivityPresenter` and opens tab 0. The back
 * press is routed through the presenter, which calls `close`, and `close` then runs the base back
 * handling. Each fragment transaction updates the toolbar from fragments that implement
 * `ToolBarController`.
 */
package fitness.online.app.activity.zenviLio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.databinding.ActivityZenviLioBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.activity.MyTrainingsActivityContract

@AndroidEntryPoint
class MyTrainingCoursesActivity :
    Hilt_MyTrainingCoursesActivity<MyTrainingsActivityContract.View, MyTrainingsActivityContract.Presenter>(),
    MyTrainingsActivityContract.View {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityZenviLioBinding.inflate(inflater)
    }

    override fun overrideExitTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_bottom)
    }

    override fun overrideEnterTransition() {
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
    }

    override fun close() {
        // This calls the base `onBackPressed`, not the override below, so the presenter round trip
        // ends here instead of looping.
        super.onBackPressed()
    }

    /**
     * Matches `initTabs(0, ...)` in `onCreate`: only index 0 exists.
     */
    override fun getRootFragmentCount() = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coursesPresenter = MyTrainingCoursesActivityPresenter()
        val editor = UserSettingsStorage.prefs.edit()
        // `apply` writes the flag asynchronously, so it is set before the screen finishes loading
        // without blocking `onCreate`.
        editor.putBoolean("courses_opened", true)
        editor.apply()
        // The presenter must be set before any back press, since `onBackPressed` calls it
        // directly.
        presenter = coursesPresenter
        initTabs(0, savedInstanceState)
    }

    /**
     * The index is ignored, and each call creates a new fragment instance.
     */
    override fun getRootFragment(index: Int) = MyTrainingCoursesFragment.newInstance()

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        presenter.onBackRequested()
    }

    override fun onFragmentTransaction(fragment: Fragment?) {
        super.onFragmentTransaction(fragment)
        (fragment as? ToolBarController)?.run {
            actionBarCompat.setTitle(title)
            val iconRes = getToolbarBackIconRes()
            // -1 means the fragment has no icon of its own, so the default back drawable is used;
            // the up button is enabled either way.
            if (iconRes != -1) {
                actionBarCompat.setDisplayHomeAsUpEnabled(true)
                actionBarCompat.setHomeAsUpIndicator(iconRes)
            } else {
                actionBarCompat.setDisplayHomeAsUpEnabled(true)
                actionBarCompat.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)
            }
        }
        // Runs for every transaction, including fragments that do not implement
        // `ToolBarController`, so the menu is rebuilt each time.
        invalidateOptionsMenu()
    }
}
