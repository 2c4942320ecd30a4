/*
 * Shows the product filter fragment in an activity with a toolbar. The fragment is added only on
 * first creation; after recreation the fragment manager restores it. The toolbar's home button and
 * finish() both close the activity, and finish() also runs the modal exit animation. getIntent
 * builds the intent that opens this screen.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.R
import fitness.online.app.databinding.ActivityHandbookProductFilterBinding
import fitness.online.app.util.extensions.configureToolbar
import fitness.online.app.util.extensions.executeModalPendingExitAnimation
import fitness.online.app.util.viewbinding.ActivityViewBindingPropertyDelegate

/**
 * Hilt injection is provided through the annotation and the Hilt base class this activity extends.
 */
@AndroidEntryPoint
class HandbookProductFilterActivity : Hilt_HandbookProductFilterActivity() {

    /**
     * The exit animation helper runs after super.finish(), so it applies to this closing.
     */
    override fun finish() {
        super.finish()
        this.executeModalPendingExitAnimation()
    }

    /**
     * Binding is inflated from the activity's layoutInflater the first time it is accessed, which
     * happens in onCreate.
     */
    private val bindingDelegate =
        ActivityViewBindingPropertyDelegate<ActivityHandbookProductFilterBinding>(
            { activity -> ActivityHandbookProductFilterBinding.inflate(activity.layoutInflater) }
        )
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        this.configureToolbar(binding.toolbar, true, 0)

        // Skipping this on restore keeps a second copy of the fragment from being stacked in the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.navigationHostFragment,
                    HandbookProductFilterFragment.newInstance()
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen with finishAfterTransition instead of using
        // up-navigation.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The intent carries no extras; the fragment starts from its own defaults.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, HandbookProductFilterActivity::class.java)
        }
    }

}
