/*
 * Shows a list for picking a course handbook item and turns taps, selections, comment edits, save
 * and back into Orbit view model actions. Each state refills the adapter and toggles the progress
 * bar, and it refreshes the toolbar title and options menu only when they change. Side effects
 * show errors, push a nested copy of this screen for a category, push a details screen built by
 * the behaviour, or pop fragments. The behaviour is built lazily from the handbook item argument,
 * so the fragment must be created through newInstance.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Action
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Navigation
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.SideEffect
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.courseHandbookCommentDelegate
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.selectCourseHandbookDelegate
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.databinding.FragmentSelectCourseHandbookItemBinding
import fitness.online.app.feature.handbook.ui.common.delegate.handbookGeneralDelegate
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.emptyString
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.isApi33OrLater
import fitness.online.app.util.extensions.popFragments
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class SelectCourseHandbookItemFragment : Hilt_SelectCourseHandbookItemFragment(),
    ToolBarController, NavigationController, MenuController {
    /**
     * Used only for ViewEffect.ShowError side effects.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Supplies the behaviour that holds the result keys and builds the details fragment for this
     * handbook item.
     */
    @Inject
    lateinit var fragmentBehaviourFactory: SelectCourseHandbookItemFragmentBehaviourFactory

    // Reads the required course handbook item passed via newInstance
    private val courseHandbookItem: CourseHandbookItem by lazy {
        val bundle = requireArguments()
        // Fails with IllegalArgumentException when the fragment was created without newInstance.
        require(bundle.containsKey("course_handbook_item")) {
            "Required argument \"course_handbook_item\" is missing!"
        }
        // API 33 and later use the typed overload; older versions fall back to the deprecated
        // untyped call.
        val parcelable: CourseHandbookItem? = if (isApi33OrLater()) {
            bundle.getParcelable("course_handbook_item", CourseHandbookItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("course_handbook_item")
        }
        // Throws if the key exists but holds null or a value that is not a CourseHandbookItem.
        requireNotNull(parcelable)
    }

    /**
     * First read happens in onViewCreated, after Hilt has injected the factory, so the factory is
     * always set by then.
     */
    private val behaviour by lazy { fragmentBehaviourFactory.createBehaviour(courseHandbookItem) }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentSelectCourseHandbookItemBinding::class)
    val viewModel by viewModels<SelectCourseHandbookItemViewModel>()

    /**
     * Starts empty, so the first state whose title differs triggers an action bar update.
     */
    override var title: String? = emptyString()
    /**
     * Bound to the view lifecycle and set again in every onViewCreated.
     */
    private var adapter: AdapterWithDiff by viewLifecycle()
    /**
     * menuResId returns this, so after invalidateOptionsMenu the toolbar shows the menu from the
     * latest state.
     */
    private var menuId: Int = R.menu.empty_menu

    override val menuResId: Int get() = menuId

    /**
     * Back is always consumed here; leaving only happens when the view model emits
     * Navigation.GoBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dispatchAction(Action.BackClicked)
        return true
    }

    fun onScreenShown() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The confirm item exists only when the current state's menu contains it.
        if (item.itemId == R.id.confirm) {
            viewModel.dispatchAction(Action.OnSaveClicked)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handbook delegate reports category taps, and the select delegate reports both row
        // taps (open details) and selection toggles.
        val delegatesAdapter = AdapterWithDiff(arrayOf(
            handbookGeneralDelegate { viewModel.dispatchAction(Action.CategoryItemClicked(it)) },
            selectCourseHandbookDelegate(
                onClick = ::onItemClicked,
                onSelect = ::onItemSelected,
            ),
            courseHandbookCommentDelegate { viewModel.dispatchAction(Action.OnCommentTextChanged(it)) },
            emptyDataItemDelegate()
        ))
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = delegatesAdapter
            // With no item animator, list refreshes from each state are applied without change
            // animations.
            itemAnimator = null
            setHasFixedSize(true)
            // Adds a vertical offset between items, sized from list_item_vertical_divider.
            addItemDecoration(
                UniversalItemDelegateDividerDecoration(
                    delegatesAdapter,
                    listOf(SameTypeItemsOffset(resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)))
                )
            )
        }
        // Inside the with block, adapter refers to the RecyclerView's adapter, so this line sets
        // the fragment's own property.
        adapter = delegatesAdapter
        // Collection is tied to the view lifecycle, so state and side effects are delivered only
        // while a view exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
        // The details screen puts the selected id in the result bundle under the result key.
        setFragmentResultListener(behaviour.requestKeySelectHandbookId) { _, result ->
            onItemSelected(result.getLong(behaviour.resultKeyHandbookId))
        }
    }

    /**
     * A tap on a row opens the item's details; a selection is dispatched separately through
     * onItemSelected.
     */
    private fun onItemClicked(handbookItemId: Long) {
        viewModel.dispatchAction(Action.HandbookItemClicked(handbookItemId))
    }

    /**
     * Shared by in-list selection and by the result that comes back from the details screen.
     */
    private fun onItemSelected(handbookItemId: Long) {
        viewModel.dispatchAction(Action.HandbookItemSelected(handbookItemId))
    }

    private fun handleState(state: ViewState) {
        adapter.items = state.itemList
        binding.progress.progressBar.isVisible = state.isLoading
        val toolbarTitle = state.toolbarTitle
        // Comparing first avoids redundant action bar updates on every state emission.
        if (title != toolbarTitle) {
            title = toolbarTitle
            updateMainActionBar()
        }
        val stateMenuId = state.menuId
        // The menu is rebuilt only when the state asks for a different menu resource.
        if (menuId != stateMenuId) {
            menuId = stateMenuId
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * The nested whens cover each ViewEffect and Navigation subtype.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> when (sideEffect) {
                is ViewEffect.ShowError -> showError(errorShower, sideEffect.throwable)
            }
            is Navigation -> when (sideEffect) {
                is Navigation.OpenCategoryItem -> {
                    // Opens another instance of this screen with the same handbook item, scoped to
                    // the category and carrying the go-back depth.
                    pushFragment(
                        newInstance(
                            courseHandbookItem,
                            sideEffect.categoryId,
                            sideEffect.goBackOnSuccessDepth
                        )
                    )
                }
                is Navigation.OpenHandbookItemDetails -> {
                    pushFragment(behaviour.createDetailsFragment(sideEffect.handbookItemId))
                }
                is Navigation.GoBack -> {
                    // Hides the keyboard before popping, because the comment row may still have
                    // focus.
                    hideKeyboard()
                    // depth is the number of fragments to pop, which allows returning past nested
                    // category screens after a save.
                    popFragments(sideEffect.depth)
                }
            }
        }
    }

    companion object {
        /**
         * The keys must match the ones read in courseHandbookItem; category and depth default to
         * null for the top-level screen.
         */
        fun newInstance(
            courseHandbookItem: CourseHandbookItem,
            categoryId: Long? = null,
            goBackOnSuccessDepth: Int? = null
        ): Fragment = SelectCourseHandbookItemFragment()
            .withArgs(
                "course_handbook_item" to courseHandbookItem,
                "selected_category_id" to categoryId,
                "go_back_on_success_depth" to goBackOnSuccessDepth)
    }
}
