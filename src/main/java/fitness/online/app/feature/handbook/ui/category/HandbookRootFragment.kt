/*
 * Shows the handbook categories as a list and turns a tap on a category into opening that
 * category's list screen. A tap goes to the view model as a CategoryClicked action. The view model
 * then sends back either a ViewState, whose items replace the adapter's contents, or a Navigation
 * side effect, which is mapped to a fragment and pushed. The DietProductAction stored by
 * newInstance is passed on only when the product calories list is opened.
 */
package fitness.online.app.feature.handbook.ui.category

import android.os.Bundle
import android.view.View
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
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookRootFragment : Hilt_HandbookRootFragment(), ToolBarController {

    override val title: String get() = getString(R.string.ttl_handbook)

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookCategoryBinding::class)
    private val viewModel by viewModels<HandbookCategoryViewModel>()
    /**
     * Set in onViewCreated before observing starts, since handleState reads it on the first state
     * it receives.
     */
    private var adapter: AdapterWithDiff by viewLifecycle(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        val diffAdapter = AdapterWithDiff(
            handbookBackgroundDelegate { viewModel.dispatchAction(Action.CategoryClicked(it)) }
        ).apply {
            // The RecyclerView waits until the adapter has items before restoring the scroll
            // position, so the position is not lost while the list is still empty before the first
            // state arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        with(b) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = diffAdapter
            setHasFixedSize(true)
            // Adds a vertical spacing of list_item_vertical_divider pixels. The decoration is
            // given the adapter so it can look at item types.
            addItemDecoration(UniversalItemDelegateDividerDecoration(diffAdapter, listOf(SameTypeItemsOffset(resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)))))
        }

        // Must run before observe below, because observing may deliver a state at once and
        // handleState needs this field.
        this@HandbookRootFragment.adapter = diffAdapter

        // Bound to viewLifecycleOwner, so states and side effects reach the fragment only while
        // its view exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    private fun handleState(state: ViewState) {
        // Each state replaces the whole list, so the state must always carry the full set of
        // items.
        adapter.setItems(state.itemList)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // Both `when` blocks must cover every case. A new SideEffect or Navigation subtype fails
        // to compile until a branch is added here.
        val fragment = when (sideEffect) {
            is Navigation -> when (sideEffect) {
                is Navigation.OpenExercisesList -> {
                    // Only the id is passed on; the categoryTitle carried by this effect is not
                    // used here.
                    HandbookExerciseListFragment.newInstance(sideEffect.categoryId, null, false)
                }
                is Navigation.OpenFaqList -> {
                    HandbookFagListFragment.newInstance(sideEffect.categoryTitle)
                }
                is Navigation.OpenPharmacyList -> {
                    HandbookPharmacyListFragment.newInstance(sideEffect.categoryId, null)
                }
                is Navigation.OpenSportFoodList -> {
                    HandbookSportFoodListFragment.newInstance(sideEffect.categoryId, null)
                }
                is Navigation.OpenProductCaloriesList -> {
                    // Opened without an action (from the menu), the calories list hides the product section.
                    HandbookProductCaloriesListFragment.newInstance(sideEffect.categoryId, null, arguments?.getParcelable("diet_product_action") ?: DietProductAction.HideProductSection)
                }
            }
        }
        pushFragment(fragment)
    }


    companion object {
        /**
         * The argument key must match the one read when opening the calories list.
         */
        fun newInstance(dietProductAction: DietProductAction): Fragment {
            return HandbookRootFragment().withArgs("diet_product_action" to dietProductAction)
        }
    }
}
