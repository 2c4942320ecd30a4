/*
 * Shows a searchable list of sport-food handbook entries, sending every user input to
 * HandbookSportFoodListViewModel as an Action and drawing whatever it sends back. onViewCreated
 * builds the adapter and list, connects the search field, and then subscribes handleState and
 * handleSideEffect to the view model for the view's lifetime. handleState redraws the rows, the
 * toolbar title and the search text. handleSideEffect scrolls the list, opens a nested category or
 * a details screen, or pops this screen. The adapter must be created before observe starts,
 * because handleState uses it.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookSearchListBinding
import fitness.online.app.feature.handbook.ui.common.delegate.handbookGeneralDelegate
import fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.handbookSportFoodDelegate
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.emptyString
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.spinner.AppSpinner
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

class HandbookSportFoodListFragment : Hilt_HandbookSportFoodListFragment(),
    ToolBarController, NavigationController {
    @set:Inject
    lateinit var searchHighlighter: SearchHighlighter

    /**
     * Starts empty and is replaced by the state's toolbarTitle. The action bar is refreshed only
     * when that title actually changes.
     */
    override var title = emptyString()

    internal val viewModel by viewModels<HandbookSportFoodListViewModel>()

    /**
     * Tied to the view lifecycle. It is assigned in onViewCreated before the view model is
     * observed, so it is ready for the first handleState call.
     */
    private var adapterDelegate: AdapterWithDiff by viewLifecycle()

    companion object {
        // sportFoodCategoryId may be null here, although OpenCategorySportFood always passes a
        // non-null id.
        fun newInstance(rootCategoryId: Long, sportFoodCategoryId: Long?) = HandbookSportFoodListFragment().withArgs(
            "category_root_id" to rootCategoryId,
            "category_sport_food_id" to sportFoodCategoryId
        )
    }

    /**
     * Always consumes the back press. The fragment is popped only when the view model answers with
     * Navigation.GoBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dispatchAction(Action.BackClicked)
        return true
    }

    override fun activeToolbarSpinner(spinner: AppSpinner) = super.activeToolbarSpinner(spinner)

    override fun getTitleView(toolbar: Toolbar) = super.getTitleView(toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sport-food delegate uses searchHighlighter, so injection must happen before the view
        // is created. The empty-data delegate draws the placeholder row that the mapper returns
        // for an empty result.
        adapterDelegate = AdapterWithDiff(
            handbookGeneralDelegate(viewModel::dispatchAction),
            handbookSportFoodDelegate(searchHighlighter, viewModel::dispatchAction),
            emptyDataItemDelegate(),
        ).apply {
            // The adapter's saved scroll position is not restored while the list is still empty,
            // so it is kept until the first non-empty state arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterDelegate
            setHasFixedSize(true)
            // The decoration inspects the adapter's items and puts a list_item_vertical_divider
            // gap between neighbouring rows of the same type.
            addItemDecoration(
                UniversalItemDelegateDividerDecoration(
                    adapterDelegate,
                    listOf(
                        SameTypeItemsOffset(
                            resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                        )
                    ),
                )
            )
            // Animations are switched off, so each new item list, for example after every search
            // keystroke, appears at once.
            itemAnimator = null
        }

        with(binding.searchView) {
            // Every text change is sent as its own action. Any throttling is left to the view
            // model.
            setListener { viewModel.dispatchAction(Action.SearchTextChanged(it)) }
        }

        // Collection is bound to viewLifecycleOwner, so states and effects stop arriving once the
        // view is destroyed and binding is no longer valid.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun handleState(state: ViewState) = with(state) {
        adapterDelegate.setItems(itemList)

        if (toolbarTitle != title) {
            title = toolbarTitle
            updateMainActionBar()
        }

        // The search field is written from state on every render, which keeps it in step with the
        // view model's query.
        binding.searchView.setQuery(searchQuery)
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is ViewEffect -> when (effect) {
                // Jumps to the first row without a smooth scroll.
                ViewEffect.ScrollListTop -> binding.recyclerView.scrollToPosition(0)
            }

            is Navigation -> when (effect) {
                is Navigation.OpenCategorySportFood -> pushFragment(
                    newInstance(
                        rootCategoryId = effect.rootCategoryId,
                        sportFoodCategoryId = effect.sportFoodCategoryId,
                    )
                )

                is Navigation.GoBack -> popFragment()

                is Navigation.OpenSportFoodDetails -> pushFragment(
                    HandbookSportFoodDetailsFragment.newInstance(
                        effect.sportFoodId,
                        false,
                    )
                )
            }
        }
    }

    /**
     * Valid only while the fragment's view exists, between onViewCreated and view destruction.
     */
    private val binding: FragmentHandbookSearchListBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookSearchListBinding::class
    )
}
