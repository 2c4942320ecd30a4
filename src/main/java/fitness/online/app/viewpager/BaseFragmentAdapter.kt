/*
 * Feeds a ViewPager2 from a list of ViewPagerFragment pages: each page is either a ready fragment
 * or a class built through the fragment manager's factory with its arguments. Each entry's pageId
 * is its item id, and the same id forms the tag used to find a created fragment again. When the
 * host fragment is destroyed, the list is emptied and the page count drops to zero.
 */
package fitness.online.app.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import fitness.online.app.util.extensions.instantiate
import fitness.online.app.util.extensions.withArgs
import kotlin.random.Random

class BaseFragmentAdapter(
    fragment: Fragment,
    private val fragmentManager: FragmentManager,
    fragments: List<ViewPagerFragment>,
) : FragmentStateAdapter(fragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * Uses the host's child fragment manager as the manager that owns the pages.
     */
    constructor(
        fragment: Fragment,
        fragments: List<ViewPagerFragment>,
    ) : this(
        fragment = fragment,
        fragments = fragments,
        fragmentManager = fragment.childFragmentManager,
    )

    private var fragments: List<ViewPagerFragment> = fragments

    init {
        // Observes the host fragment's own lifecycle, not the view lifecycle passed to the
        // adapter. On destroy it drops the page list and removes itself, so it runs once.
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    this@BaseFragmentAdapter.fragments = emptyList()
                    owner.lifecycle.removeObserver(this)
                }
            }
        )
    }

    override fun createFragment(position: Int): Fragment {
        val fragmentFactory = fragmentManager.fragmentFactory
        return when (val inflatedFragment = fragments[position]) {
            is ViewPagerFragment.Instance -> inflatedFragment.fragment
            is ViewPagerFragment.Klass -> fragmentFactory
                .instantiate(inflatedFragment.kClass)
                .withArgs(inflatedFragment.arguments)
        }
    }

    /**
     * Matches by pageId, so after the list is replaced only ids still in it count as contained.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.firstOrNull { it.pageId == itemId } != null
    }

    fun getAllFragments(): List<ViewPagerFragment> {
        return fragments
    }

    fun getFragmentById(id: Long): Fragment? {
        return fragmentManager.findFragmentByTag(createFragmentTag(id))
    }

    fun getFragmentPositionById(id: Long): Int? {
        return fragments.indexOfFirst { it.pageId == id }.takeIf { it != -1 }
    }

    fun getFragmentByPosition(position: Int): Fragment? {
        return fragmentManager.findFragmentByTag(createFragmentTag(getItemId(position)))
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * A position past the end of the list gets a fresh random id instead of throwing. After
     * onDestroy this covers every position.
     */
    override fun getItemId(position: Int): Long {
        return fragments.getOrNull(position)?.pageId
            ?: Random.nextLong()
    }

    companion object {

        /**
         * An id of 42 gives "f42", the form FragmentStateAdapter uses to tag the fragments it
         * adds.
         */
        fun createFragmentTag(id: Long) = "f${id}"
    }
}
