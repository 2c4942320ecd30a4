/*
 * Shows a course's diet page as a RecyclerView list driven by an Orbit view model. Each adapter
 * delegate turns its clicks or text edits into an Action sent to TrainingDietViewModel. Each
 * ViewState delivered through observe replaces the list, sets the two loading indicators and swaps
 * the options menu. The fragment keeps the last menu id and whether the add button is shown, and
 * asks MainActivity to redraw the shared FAB when that flag flips while resumed, and on every
 * onResume. FAB clicks and the edit and confirm menu items are also passed on as actions.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.buttonTextGreenItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.dietCommentItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.dietSummaryItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.mealHeaderItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.mealProductItemDelegate
import fitness.online.app.activity.subscription.fragment.delegates.subscribeItemDelegate
import fitness.online.app.databinding.FragmentDietBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.fab.FabButtonController
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The course's diet page: its meals with their products, the day's totals and the advice. A
 * course the user may edit gets the add button (a new meal) and the edit menu.
 */
@AndroidEntryPoint
class TrainingDietFragment : Hilt_TrainingDietFragment(), MenuController, FabButtonController {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDietBinding::class)
    val viewModel: TrainingDietViewModel by viewModels()

    /**
     * Kept as a field so handleState can reach the list; it is set to null in onDestroyView so the
     * fragment holds no adapter between views.
     */
    private var adapter: AdapterWithDiff? = null

    /** The state's menu; the plain courses menu until the first state arrives. */
    override var menuResId: Int = R.menu.courses

    /**
     * The last value of canAddMeal; starting at false means the first loaded, editable state turns
     * the FAB on.
     */
    private var isAddButtonShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every callback only dispatches an Action; what it leads to is decided by the view
        // model's next state.
        val adapter = AdapterWithDiff(arrayOf(
            subscribeItemDelegate { viewModel.dispatchAction(Action.OnSubscriptionItemClicked) },
            mealHeaderItemDelegate { viewModel.dispatchAction(Action.MealHeaderActions(it)) },
            mealProductItemDelegate { viewModel.dispatchAction(Action.MealProductClicked(it)) },
            buttonTextGreenItemDelegate { viewModel.dispatchAction(Action.AddNewMealClicked) },
            dietSummaryItemDelegate(),
            dietCommentItemDelegate { viewModel.dispatchAction(Action.OnCommentTextChanged(it)) },
            emptyDataItemDelegate(),
        ))
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // With no item animator, each setItems call is drawn at once instead of animating the
        // changed rows.
        binding.recyclerView.itemAnimator = null
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.dispatchAction(Action.OnSwipeRefresh) }

        // Bound to viewLifecycleOwner, so states reach handleState, which writes to binding, only
        // while the view exists.
        viewModel.observe(viewLifecycleOwner, state = ::handleState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    private fun handleState(state: ViewState) {
        // The adapter's whole content is replaced with each state; the safe call skips it once the
        // view is gone.
        adapter?.setItems(state.data)
        binding.progress.root.isVisible = state.loadingState == LoadingStateType.ProgressBar
        binding.swipeRefreshLayout.isRefreshing = state.loadingState == LoadingStateType.SwipeToRefresh
        // The menu is rebuilt only when the id changes, so repeated states with the same menu
        // cause no invalidation.
        if (menuResId != state.menuId) {
            menuResId = state.menuId
            invalidateOptionsMenu()
        }
        // Meals are added to a loaded diet, wherever the menu offers editing (the courses menu
        // alone offers none).
        val canAddMeal = state.menuId != R.menu.courses && state.loadingState == LoadingStateType.None
        // For example, a state with loadingState ProgressBar gives canAddMeal false, so a shown
        // add button is removed once, while later identical states do nothing.
        if (isAddButtonShown != canAddMeal) {
            isAddButtonShown = canAddMeal
            // While not resumed nothing is sent, since onResume refreshes the FAB anyway.
            if (isResumed) (activity as? MainActivity)?.updateFab(this)
        }
    }

    /**
     * Edit and confirm are consumed here by returning true; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.edit -> {
            viewModel.dispatchAction(Action.EditMenuItemClicked)
            true
        }
        R.id.confirm -> {
            viewModel.dispatchAction(Action.ConfirmMenuItemClicked)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Returns -1 instead of the add icon while no meal can be added.
     */
    override fun getFabIconRes(): Int =
        if (isAddButtonShown) R.drawable.ic_add_24 else -1

    override fun onFabClicked() {
        viewModel.dispatchAction(Action.FabClicked)
    }

    /** A page shows the host's shared FAB while it is the page on screen. */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.updateFab(this)
    }

    companion object {
        /**
         * The input data is put into the fragment's arguments under this key.
         */
        fun newInstance(inputData: TrainingDietInputData) =
            TrainingDietFragment().withArgs("ARG_TRAINING_DIET_INPUT_DATA" to inputData)
    }
}
