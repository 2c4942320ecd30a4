/*
 * Shows a list of handbook exercises and categories, and sends every user input to
 * HandbookExerciseListViewModel as an Action value. These inputs are item clicks, search text,
 * toolbar items, the b and c buttons, back presses, and pause and resume. Orbit's observe on the
 * view lifecycle feeds state into handleState, which sets the adapter items, toolbar title, search
 * query and buttons. Side effects go to handleSideEffect, which pushes or pops fragments, opens
 * the filter activity or asks for a scroll to the top. The menu icons follow the same state flow
 * through a MenuBinder that onViewCreated creates and onDestroyView drops.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookExerciseListBinding
import fitness.online.app.feature.handbook.ui.common.delegate.handbookBackgroundDelegate
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterActivity
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.handbookExerciseDelegate
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.popFragments
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.menu.MenuBinder
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookExerciseListFragment : Hilt_HandbookExerciseListFragment(), ToolBarController,
                                     MenuController, NavigationController {
    private val bindingDelegate = FragmentViewBindingPropertyDelegate(
        this, FragmentHandbookExerciseListBinding::class
    )
    private val binding by bindingDelegate
    val viewModel: HandbookExerciseListViewModel by viewModels()
    override val menuResId = R.menu.menu_handbook_exercise_list
    /**
     * Starts empty and changes only when the state brings a different toolbarTitle, so
     * updateMainActionBar runs only on a real change.
     */
    override var title = emptyString()
    /**
     * Assigned in onViewCreated before viewModel.observe is registered, because handleState calls
     * setItems on it.
     */
    private var diffAdapter: AdapterWithDiff by viewLifecycle()
    /**
     * Set by the ScrollListTop effect and cleared only after the posted callback scrolls. If no
     * items update follows the effect, the scroll waits for the next one.
     */
    private var shouldScrollToTop = false
    /**
     * Nullable so onDestroyView can drop it. onMenu does nothing while it is null, for example
     * before onViewCreated has run.
     */
    private var menuBinder: MenuBinder<MenuItemHolder>? = null
    @Inject lateinit var searchHighlighter: SearchHighlighter

    /**
     * Always reports back as handled. Fragments are popped only if the view model answers with a
     * GoBack effect, and that effect carries the depth.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dispatchAction(Action.BackClicked)
        return true
    }

    /**
     * The adapter is detached from d before super, and the next onViewCreated builds a fresh one.
     */
    override fun onDestroyView() {
        binding.d.adapter = null
        menuBinder = null
        super.onDestroyView()
    }

    override fun onMenu(menu: Menu) {
        menuBinder?.bind(menu)
    }

    /**
     * These branches only dispatch actions. The favorite and filter icons change through the state
     * flow observed in menuBinder, not here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.favorite -> {
            viewModel.dispatchAction(Action.FavoriteClicked)
            true
        }
        R.id.filter -> {
            viewModel.dispatchAction(Action.FilterClicked)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Selection state is saved on every pause and rechecked on every resume, so the two actions
     * always come in pairs around whatever screen is shown on top.
     */
    override fun onPause() {
        viewModel.dispatchAction(Action.SaveSelectionState)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.dispatchAction(Action.RecheckSelectionState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Category rows dispatch CategoryClicked. Exercise rows pass the delegate's own actions
        // straight through, both for clicks and long clicks. The third delegate covers empty data.
        diffAdapter = AdapterWithDiff(
            handbookBackgroundDelegate { viewModel.dispatchAction(Action.CategoryClicked(it)) },
            handbookExerciseDelegate(
                searchHighlighter = searchHighlighter,
                actionDispatcher = { viewModel.dispatchAction(it) },
                onItemLongClick = { viewModel.dispatchAction(it) },
            ),
            emptyDataItemDelegate()
        ).apply {
            setHasStableIds(true)
            // With PREVENT_WHEN_EMPTY, a saved scroll position is not restored onto an empty list
            // before the first state arrives; it waits until items exist.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // A pending scroll request is applied once the new items are in the list
            itemsUpdatedCallback = {
                binding.d.post {
                    if (shouldScrollToTop) {
                        binding.d.scrollToPosition(0)
                        shouldScrollToTop = false
                    }
                }
            }
        }
        binding.d.apply {
            adapter = diffAdapter
            // Adds the list_item_vertical_divider dimension, converted to pixels, as an item
            // offset worked out per item delegate.
            UniversalItemDelegateDividerDecoration(
                diffAdapter,
                listOf(
                    SameTypeItemsOffset(resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider))
                )
            ).also(::addItemDecoration)
            // With no item animator, diff updates appear without change animations.
            itemAnimator = null
        }
        binding.e.setListener { viewModel.dispatchAction(Action.SearchTextChanged(it)) }
        binding.c.setOnClickListener {
            viewModel.dispatchAction(Action.ClearButtonClicked)
        }
        binding.b.setOnClickListener {
            viewModel.dispatchAction(Action.AddButtonClicked)
        }
        // createHolder finds the favorite and filter items in the menu. observe collects stateFlow
        // only while the fragment lifecycle is at least STARTED, and sets each icon from the
        // isFavoriteIconActive and isFilterIconActive flags.
        menuBinder = MenuBinder(
            createHolder = { menu ->
                MenuItemHolder(
                    favorite = menu.findItem(R.id.favorite),
                    filter = menu.findItem(R.id.filter)
                )
            },
            observe = { menuHolder ->
                viewModel.container.stateFlow
                    .onEach {
                        menuHolder.favorite.setIcon(
                            if (it.isFavoriteIconActive) R.drawable.ic_menu_favorite_fill_blue
                            else R.drawable.ic_menu_favorite
                        )
                        menuHolder.filter.setIcon(
                            if (it.isFilterIconActive) R.drawable.ic_actionbar_filter_green
                            else R.drawable.ic_actionbar_filter
                        )
                    }
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .launchIn(lifecycleScope)
            }
        )
        // Registered last, after the adapter and listeners exist, because state handling uses them
        // at once.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun handleState(state: ViewState) {
        // The whole item list is handed over on every emission, and AdapterWithDiff works out the
        // changes.
        diffAdapter.setItems(state.items)

        if (state.toolbarTitle != title) {
            title = state.toolbarTitle
            updateMainActionBar()
        }

        binding.e.setQuery(state.searchQuery)

        // Disabled hides b and c. Enabled shows both and enables or disables them together. With
        // selectedCount 3, b's text is text_with_count formatted with the add string and 3. With 0
        // it is just the add string.
        when (val selectState = state.viewSelectState) {
            ViewSelectState.Disabled -> {
                binding.b.isGone = true
                binding.c.isGone = true
            }
            is ViewSelectState.Enabled -> {
                binding.b.isVisible = true
                binding.c.isVisible = true
                binding.b.isEnabled = selectState.isActionButtonsEnabled
                binding.c.isEnabled = selectState.isActionButtonsEnabled
                binding.b.text = if (selectState.selectedCount > 0) {
                    getString(
                        R.string.text_with_count,
                        getString(R.string.add), selectState.selectedCount
                    )
                } else {
                    getString(R.string.add)
                }
            }
        }
    }

    /**
     * Navigation effects become fragment or activity transitions. A ViewEffect only sets the
     * scroll flag, which the adapter callback acts on later.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is Navigation -> when (val navigation: Navigation = effect) {
                is Navigation.OpenCategoryExercises -> {
                    // Opens another instance of this fragment. categoryId becomes the root
                    // category, exerciseId becomes the exercises category, and isFavoriteOnly is
                    // passed as the edit-day-mode argument.
                    pushFragment(
                        newInstance(
                            rootCategoryId = navigation.categoryId,
                            exercisesCategoryId = navigation.exerciseId,
                            isInEditDayMode = navigation.isFavoriteOnly
                        )
                    )
                }
                is Navigation.OpenExerciseDetails -> {
                    pushFragment(
                        fragment = HandbookExerciseDetailsRootFragment.newInstance(
                            exerciseId = navigation.exerciseId,
                            selectable = navigation.isEditable
                        )
                    )
                }
                is Navigation.GoBack -> popFragments(navigation.depth)
                is Navigation.OpenExercisesFilter -> {
                    // The filter screen is a separate activity, keyed only by filterId.
                    startActivity(
                        HandbookExerciseFilterActivity.getIntent(
                            activity = requireActivity(),
                            filterId = navigation.filterId
                        )
                    )
                }
            }
            is ViewEffect -> when (effect) {
                is ViewEffect.ScrollListTop -> {
                    shouldScrollToTop = true
                }
            }
        }
    }

    /**
     * Arguments are stored under the keys category_root_id, category_exercises_id and
     * edit_day_mode. The exercises category may be null.
     */
    companion object {
        /**
         * @param exercisesCategoryId category for list of exercises,
         * may be the same as rootCategoryId
         */
        fun newInstance(
            rootCategoryId: Long,
            exercisesCategoryId: Long?,
            isInEditDayMode: Boolean
        ): Fragment = HandbookExerciseListFragment().withArgs("category_root_id" to rootCategoryId,
                                                              "category_exercises_id" to exercisesCategoryId,
                                                              "edit_day_mode" to isInEditDayMode)
    }

    /**
     * Keeps the two items that createHolder looked up, so the observer can set their icons without
     * searching the menu again.
     */
    class MenuItemHolder(
        val favorite: MenuItem,
        val filter: MenuItem
    )
}
