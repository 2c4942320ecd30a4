/*
 * Shows one exercise's handbook details as a tabbed pager. It also passes the toolbar title, the
 * overview's left action and the overview's dynamic menu to the host toolbar. State from
 * rootViewModel reaches handleState, which updates the title and builds the pager and tabs on the
 * first state that has tabs. Page changes record the selected position and refresh the action bar
 * and options menu, which getLeftActionIconInfo and onMenu then read. Menu clicks and the left
 * action are sent to overviewViewModel, which owns the menu state.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.databinding.FragmentHandbookExerciseDetailsRootBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.HandbookDetailsTab
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.OverviewAction
import fitness.online.app.mvp.ActionBarMenuInfo
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.getCurrentFragment
import fitness.online.app.util.extensions.reduceDragSensitivity
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.menu.DynamicMenuBinder
import fitness.online.app.viewpager.BaseFragmentAdapter
import fitness.online.app.viewpager.toViewPagerFragment
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.reflect.KProperty
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookExerciseDetailsRootFragment : Hilt_HandbookExerciseDetailsRootFragment(), MenuController, ToolBarController {
    @Inject
    lateinit var activeUserRepository: ActiveUserRepository

    // Reads the exercise id from the fragment arguments, failing on a missing or mistyped value
    private val exerciseId: Long by BundleExtractorDelegate { thisRef: Fragment, property: KProperty<*> ->
        val value = thisRef.arguments?.get("exercise_id")
        // A value of the wrong type fails here with both class names. A missing argument passes
        // this check and then fails at the cast below, because null cannot be cast to a non-null
        // Long.
        if (value != null && value !is Long) {
            throw ClassCastException(
                "Property for exercise_id has different class type; expected: ${Long::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value as Long
    }
    /**
     * Caching the title lets handleState redraw the action bar only when the title really changes;
     * the title property returns this value.
     */
    private var toolbarTitle: String = emptyString()
    /**
     * Set by pageChangeCallback and compared with OVERVIEW's ordinal, so the left icon appears
     * only when the selected page index equals that ordinal.
     */
    private var currentTabPosition: Int = 0
    override val menuResId = R.menu.empty_menu

    companion object {
        @JvmStatic
        fun newInstance(exerciseId: Long, selectable: Boolean): Fragment = HandbookExerciseDetailsRootFragment().withArgs(
            "exercise_id" to exerciseId,
            "selectable" to selectable,
        )
    }

    private val binding: FragmentHandbookExerciseDetailsRootBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookExerciseDetailsRootBinding::class
    )
    private var dynamicMenuBinder: DynamicMenuBinder? = null

    private val rootViewModel: HandbookExerciseDetailsRootViewModel by viewModels()
    private val overviewViewModel: HandbookExerciseOverviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created per view and tied to viewLifecycleOwner; until it exists, onMenu and
        // onOptionsItemSelected fall through on null.
        dynamicMenuBinder = DynamicMenuBinder(
            viewLifecycleOwner,
            overviewViewModel.menuState,
        )

        with(binding.viewPager) {
            // Keeps one neighbouring page on each side alive.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
            reduceDragSensitivity(4)
        }

        // Observation follows the view lifecycle, so no state reaches a destroyed binding.
        rootViewModel.observe(viewLifecycleOwner, state = ::handleState)
    }

    private fun handleState(it: ViewState) {
        if (it.toolbarTitle != toolbarTitle) {
            toolbarTitle = it.toolbarTitle
            updateMainActionBar()
        }

        // The adapter is built once per view, on the first state with tabs. Later changes to the
        // tab list are ignored until onDestroyView clears the adapter and the view is created
        // again.
        if (binding.viewPager.adapter == null && it.tabs.isNotEmpty()) {
            binding.viewPager.adapter =
                BaseFragmentAdapter(
                    this,
                    it.tabs
                        .mapIndexed { position: Int, detailsTab: HandbookDetailsTab ->
                            return@mapIndexed when (detailsTab) {
                                // Each tab expects its own argument. MUSCLES gets a Long under
                                // ARG_EXERCISE_ID, PROGRESS a String under exercise_id, and
                                // HISTORY a Long under exercise_id; the other tabs get none. The
                                // position serves as the page id.
                                HandbookDetailsTab.MUSCLES -> detailsTab.kClass.toViewPagerFragment(
                                    position.toLong(),
                                    bundleOf("ARG_EXERCISE_ID" to exerciseId)
                                )
                                HandbookDetailsTab.PROGRESS -> detailsTab.kClass.toViewPagerFragment(
                                    position.toLong(),
                                    bundleOf("exercise_id" to exerciseId.toString())
                                )
                                HandbookDetailsTab.HISTORY -> detailsTab.kClass.toViewPagerFragment(
                                    position.toLong(),
                                    bundleOf("exercise_id" to exerciseId)
                                )
                                else -> detailsTab.kClass.toViewPagerFragment(position.toLong(), null)
                            }
                        },
                )

            // Tab visibility is applied only when the adapter is created.
            binding.tabLayout.visibility = if (it.isTabsVisible) View.VISIBLE else View.GONE
            // The lambda captures the state from the moment the adapter was built, so titles and
            // badges re-drawn later still use that state.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                tab.setText(it.tabs[position].titleRes)
                configureTabBadge(tab, position, it)
            }.attach()
        }
    }

    private fun configureTabBadge(
        tabLayout: TabLayout.Tab,
        position: Int,
        viewState: ViewState
    ) {
        // Only the OVERVIEW tab gets a badge.
        if (viewState.tabs[position] == HandbookDetailsTab.OVERVIEW) {
            val badge = tabLayout.orCreateBadge.apply {
                // 10 dp converted to pixels, for example 20 px at a density of 2.0.
                verticalOffset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    requireContext().resources.displayMetrics
                ).roundToInt()
            }
            // With no number, the badge is drawn as a plain dot.
            badge.clearNumber()
            badge.backgroundColor = ContextCompat.getColor(
                requireContext(),
                if (viewState.isAllowEditing) R.color.green_turquoise else R.color.red
            )
            // For example, isAllowEditing true gives a visible green dot. isAllowEditing false
            // with isEditing true gives a visible red dot. When both are false, the badge is
            // hidden.
            badge.isVisible = viewState.isAllowEditing || viewState.isEditing
        }
    }

    override fun onMenu(menu: Menu) {
        dynamicMenuBinder?.bind(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only items that came from the dynamic menu go to the overview view model; any other item
        // falls through to super.
        if (dynamicMenuBinder?.menu?.findItem(id) != null) {
            overviewViewModel.dispatchAction(OverviewAction.MenuItemClicked(id))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getSecondLeftActionIconInfo(): ActionBarMenuInfo? {
        return super.getSecondLeftActionIconInfo()
    }

    override fun getLeftActionIconInfo(): ActionBarMenuInfo? {
        // The text-size icon is offered only on the overview page; other pages get no left action.
        return if (currentTabPosition == HandbookDetailsTab.OVERVIEW.ordinal) {
            ActionBarMenuInfo(
                R.drawable.ic_actionbar_text_size,
                emptyString(),
                true,
            )
        } else {
            null
        }
    }

    // The overview's text-size action (its left action) enlarges the text.
    override fun onLeftActionClicked() = overviewViewModel.dispatchAction(OverviewAction.TextSizeClicked)

    override val title: String
        get() = toolbarTitle

    override fun onDestroyView() {
        // The callback is removed and the adapter cleared so that neither outlives the view; the
        // cleared adapter lets the next view build a fresh one.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * Passes the refresh to the visible page only when that page is itself a MenuController.
     */
    override fun refreshMenu() {
        (binding.viewPager.getCurrentFragment() as? MenuController)?.refreshMenu()
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated
     * registers it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentTabPosition = position
            updateMainActionBar()
            // Makes the activity ask for the menu again, so onMenu rebinds it for the newly
            // selected page.
            requireActivity().invalidateOptionsMenu()
        }
    }
}
