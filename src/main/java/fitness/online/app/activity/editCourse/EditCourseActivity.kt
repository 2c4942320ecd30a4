package fitness.online.app.activity.editCourse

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
import fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController

/**
 * Hosts [EditCourseFragmentV2] for one course, and the day editor screens it pushes on top of it.
 * Back presses go to the top fragment first; the result (RESULT_OK when the course was changed)
 * is set by the edit screen before it closes.
 */
@AndroidEntryPoint
class EditCourseActivity : Hilt_EditCourseActivity(), ActivityView {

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
                // The top screen may consume the press (the edit screen asks before discarding).
                if ((topFragment as? NavigationController)?.onBackPressed() == true) return
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, EditCourseFragmentV2.newInstance(intent.getLongExtra(EXTRA_COURSE_ID, -1L)))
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

    // A guest never reaches course editing, so there is nothing to ask for here.
    override fun showLoginDialog() = Unit

    companion object {
        private const val EXTRA_COURSE_ID = "EXTRA_COURSE_ID"

        @JvmStatic
        fun getOpenIntent(context: Context, courseId: Long): Intent =
            Intent(context, EditCourseActivity::class.java).putExtra(EXTRA_COURSE_ID, courseId)
    }
}
