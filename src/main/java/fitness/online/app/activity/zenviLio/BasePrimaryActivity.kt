package fitness.online.app.activity.zenviLio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.FragNavTransactionOptions
import fitness.online.app.R
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * An activity with a toolbar as its action bar ([actionBarCompat]) over a stack of screens in its
 * layout's `fragmentContainer`, driven by a presenter ([presenter], set by the subclass in
 * onCreate). The subclass's layout ([inflateBinding]) holds the `toolbar` and the
 * `fragmentContainer`; the first screen comes from [getRootFragment] ([initTabs]).
 * [onFragmentTransaction] runs whenever another screen comes to the top.
 */
abstract class BasePrimaryActivity<V : MvpView, P : BasePresenter<V>> : AppCompatActivity(), ActivityView {

    lateinit var presenter: P

    lateinit var actionBarCompat: ActionBar
        private set

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun getRootFragmentCount(): Int

    abstract fun getRootFragment(index: Int): Fragment

    /** The transition of this activity coming in. */
    open fun overrideEnterTransition() {}

    /** The transition of this activity going away (after [finish]). */
    open fun overrideExitTransition() {}

    /** Called by screens that close this activity, just before [finish]. */
    open fun beforeFinish() {}

    open fun onFragmentTransaction(fragment: Fragment?) {}

    private val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideEnterTransition()
        val binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.root.findViewById<Toolbar>(R.id.toolbar))
        actionBarCompat = checkNotNull(supportActionBar)
        supportFragmentManager.addOnBackStackChangedListener { onFragmentTransaction(topFragment) }
    }

    /**
     * Shows the root screen [index] (on a first start; a restored activity keeps its screens) and
     * attaches this activity to the presenter.
     */
    @Suppress("UNCHECKED_CAST")
    fun initTabs(index: Int, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, getRootFragment(index.coerceIn(0, getRootFragmentCount() - 1)))
                .commitNow()
        }
        presenter.attachView(this as V)
        onFragmentTransaction(topFragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun finish() {
        super.finish()
        overrideExitTransition()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.detachView()
            if (isFinishing) presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, fragment)
            addToBackStack(null)
        }
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        supportFragmentManager.popBackStack()
    }

    override fun popFragments(depth: Int) {
        repeat(depth) { supportFragmentManager.popBackStack() }
    }

    override fun updateMainActionBar() = onFragmentTransaction(topFragment)

    // The courses are reached signed in only.
    override fun showLoginDialog() = Unit
}
