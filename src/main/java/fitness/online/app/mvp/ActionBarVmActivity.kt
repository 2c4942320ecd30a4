package fitness.online.app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import fitness.online.app.R
import fitness.online.app.databinding.ActivityActionBarVmBinding
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * An activity with a toolbar as its action bar ([toolbarController]), the screen's own layout
 * from [createViewBinding] under it and a progress bar over both. Its screens are fragments in the
 * layout's `fragmentContainer`; the first one, the root, comes from [getRootFragment].
 */
abstract class ActionBarVmActivity<VB : ViewBinding> : AppCompatActivity() {

    /** The screen's own layout; set in onCreate. */
    lateinit var binding: VB
        private set

    lateinit var toolbarController: ActionBar
        private set

    var progressBar: StackProgressBar? = null
        private set

    abstract fun createViewBinding(inflater: LayoutInflater): ViewBinding

    abstract fun getRootFragment(frameIndex: Int): Fragment

    /**
     * [NAVIGATION_MODE_FROM_RIGHT] opens the activity with [applyShowFromRightTransition] and
     * closes it with [applyHideToRightTransition]; [NAVIGATION_MODE_DEFAULT] keeps the system
     * transitions.
     */
    open fun getNavigationMode(): Int = NAVIGATION_MODE_DEFAULT

    open fun applyShowFromRightTransition() {}

    open fun applyHideToRightTransition() {}

    /**
     * Called when [fragment] has become the screen on top: after the root fragment is shown and
     * after each back stack change.
     */
    open fun onFragmentTransaction(fragment: Fragment) {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getNavigationMode() == NAVIGATION_MODE_FROM_RIGHT) {
            applyShowFromRightTransition()
        }
        val frame = ActivityActionBarVmBinding.inflate(layoutInflater)
        binding = createViewBinding(layoutInflater) as VB
        frame.actionBarVmContent.addView(binding.root)
        setContentView(frame.root)
        setSupportActionBar(frame.toolbar)
        toolbarController = checkNotNull(supportActionBar)
        progressBar = StackProgressBar(frame.progressLayout.progressBar, frame.progressLayout.root)
        supportFragmentManager.addOnBackStackChangedListener {
            currentFragment()?.let(::onFragmentTransaction)
        }
    }

    /**
     * Puts the root fragment of [frameIndex] into the fragment container on the first start; a
     * restored activity keeps the fragments it had.
     */
    fun handleInitialFragment(frameIndex: Int, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, getRootFragment(frameIndex))
                .commitNow()
        }
        currentFragment()?.let(::onFragmentTransaction)
    }

    /** Whether the screen on top is the root fragment. */
    fun isRootFragment(): Boolean = supportFragmentManager.backStackEntryCount == 0

    /**
     * Each call with [needShow] adds one request to show the progress bar; a call without it takes
     * back the last one. The bar stays while any request is left.
     */
    fun showProgressBar(needShow: Boolean) {
        val progress = progressBar ?: return
        if (needShow) {
            progress.show(false)
        } else {
            progress.requests.lastOrNull()?.let(progress::hide)
        }
    }

    override fun finish() {
        super.finish()
        if (getNavigationMode() == NAVIGATION_MODE_FROM_RIGHT) {
            applyHideToRightTransition()
        }
    }

    private fun currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    companion object {
        const val NAVIGATION_MODE_DEFAULT = 0
        const val NAVIGATION_MODE_FROM_RIGHT = 2
    }
}
