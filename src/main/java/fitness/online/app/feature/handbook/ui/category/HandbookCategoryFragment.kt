/*
 * Shows the handbook categories as a RecyclerView list and sends each tapped category to
 * HandbookCategoryViewModel as Action.CategoryClicked. Each ViewState replaces the adapter's
 * items. Each SideEffect is a Navigation variant that pushes the matching list fragment with the
 * category title. The DietProductAction given to newInstance waits in the arguments and is read
 * only when the product calories list opens.
 */
package fitness.online.app.feature.handbook.ui.category

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.databinding.FragmentHandbookCategoryBinding
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment
import fitness.online.app.feature.handbook.ui.common.delegate.handbookBackgroundDelegate
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment
import fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.spinner.AppSpinner
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookCategoryFragment :
    Hilt_HandbookCategoryFragment(),
    ToolBarController {

    private val binding: FragmentHandbookCategoryBinding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookCategoryBinding::class)
    private val viewModel by viewModels<HandbookCategoryViewModel>()
    /**
     * Held by the viewLifecycle delegate and assigned in onViewCreated before observing starts, so
     * handleState never reads it unset.
     */
    private var adapter: AdapterWithDiff by viewLifecycle()

    /**
     * Returns the inherited color unchanged.
     */
    override fun getToolBarColor(): Int = super.getToolBarColor()

    override fun getTitle(): String = getString(R.string.ttl_handbook)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val diff = AdapterWithDiff(
            delegates = arrayOf(
                handbookBackgroundDelegate { item -> viewModel.dispatchAction(Action.CategoryClicked(item)) }
            )
        )
        // Defers restoring the saved scroll position until the adapter has items, so it is not
        // lost before the first state arrives.
        diff.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Inside this block, adapter means the RecyclerView's own property, not the fragment
        // field. The field is assigned separately below.
        with(binding.b) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = diff
            setHasFixedSize(true)
            // Gives items the list_item_vertical_divider dimension as the bottom offset through
            // SameTypeItemsOffset.
            addItemDecoration(
                UniversalItemDelegateDividerDecoration(
                    adapter = diff,
                    genericOffsets = listOf(
                        SameTypeItemsOffset(
                            bottomOffset = resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                        )
                    )
                )
            )
        }
        // Must happen before observe, because a state may be delivered straight away and
        // handleState reads this field.
        adapter = diff

        // Bound to viewLifecycleOwner, so states and effects are handled only while the view
        // exists.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    /**
     * These overrides return the inherited toolbar defaults unchanged.
     */
    override fun isTransparentToolBar(): Boolean = super.isTransparentToolBar()
    override fun activeToolbarSpinner(spinner: AppSpinner): Boolean = super.activeToolbarSpinner(spinner)
    override fun getHomeIconId(): Int = super.getHomeIconId()
    override fun getTitleView(toolbar: Toolbar): View? = super.getTitleView(toolbar)

    private fun handleState(state: ViewState) {
        // Hands the whole list from each state to the adapter rather than applying item-by-item
        // changes.
        adapter.setItems(state.itemList)
    }

    private fun handleSideEffect(effect: SideEffect) {
        // Every branch pushes a fresh fragment titled with the clicked category and passes null
        // for its key. The exercise list also gets backEnabled false. The calories list takes the
        // stored DietProductAction, falling back to HideProductSection when getParcelable finds
        // none. requireArguments throws if the fragment was created without arguments, which
        // newInstance always supplies.
        when (effect) {
            is Navigation.OpenExercisesList -> pushFragment(
                HandbookExerciseListFragment.newInstance(
                    title = effect.categoryTitle,
                    actionKey = null,
                    backEnabled = false
                )
            )
            is Navigation.OpenFaqList -> pushFragment(HandbookFagListFragment.newInstance(effect.categoryTitle))
            is Navigation.OpenPharmacyList -> pushFragment(
                HandbookPharmacyListFragment.newInstance(
                    categoryTitle = effect.categoryTitle,
                    key = null
                )
            )
            is Navigation.OpenSportFoodList -> pushFragment(
                HandbookSportFoodListFragment.newInstance(
                    categoryTitle = effect.categoryTitle,
                    key = null
                )
            )
            is Navigation.OpenProductCaloriesList -> pushFragment(
                HandbookProductCaloriesListFragment.newInstance(
                    categoryTitle = effect.categoryTitle,
                    key = null,
                    dietProductAction = requireArguments().getParcelable(KEY_DIET_PRODUCT_ACTION) ?: DietProductAction.HideProductSection
                )
            )
        }
    }

    companion object {
        private const val KEY_DIET_PRODUCT_ACTION = "diet_product_action"

        /**
         * Stores the action under KEY_DIET_PRODUCT_ACTION, where it stays until the calories list
         * is opened.
         */
        fun newInstance(dietProductAction: DietProductAction): Fragment = HandbookCategoryFragment().withArgs(
            Pair(KEY_DIET_PRODUCT_ACTION, dietProductAction)
        )
    }
}
