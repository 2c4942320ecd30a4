/*
 * Shows a searchable list of pharmacy categories and pharmacies, and turns every tap, query edit
 * and back press into an Action for HandbookPharmacyListViewModel. The view model answers in two
 * ways. Each ViewState it emits fills the adapter, the toolbar title and the search box. Each
 * SideEffect pops this screen, scrolls the list to the top, or pushes a category list or a details
 * screen. onViewCreated assigns the adapter property before it starts observing, because
 * handleState writes into that adapter.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookSearchListBinding
import fitness.online.app.feature.handbook.ui.common.delegate.handbookGeneralDelegate
import fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment
import fitness.online.app.feature.handbook.ui.pharmacy.list.delegate.handbookPharmacyDelegate
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.emptyString
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Pharmacies list
 */
class HandbookPharmacyListFragment : Hilt_HandbookPharmacyListFragment(),
    ToolBarController, NavigationController {

    /**
     * Starts empty and takes the view model's toolbar title in handleState, which calls
     * updateMainActionBar only when the title actually changes.
     */
    override var title: String = emptyString()

    private val binding: FragmentHandbookSearchListBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookSearchListBinding::class,
    )

    internal val viewModel: HandbookPharmacyListViewModel by viewModels()

    /**
     * Scoped by viewLifecycle to the fragment's view; onViewCreated assigns it before observation
     * starts, so handleState never reads it unset.
     */
    private var adapter: AdapterWithDiff by viewLifecycle(null)

    @Inject lateinit var searchHighlighter: SearchHighlighter

    /**
     * Back is not handled here; the view model decides, and leaving happens only when it emits
     * Navigation.GoBack to handleSideEffect.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dispatchAction(Action.BackClicked)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each delegate's click callback wraps the tapped row in the matching Action, so the
        // fragment itself holds no navigation logic.
        val adapter = AdapterWithDiff(
            handbookGeneralDelegate { item ->
                viewModel.dispatchAction(Action.CategoryItemClicked(item))
            },
            handbookPharmacyDelegate(
                searchHighlighter,
            ) { item ->
                viewModel.dispatchAction(Action.PharmacyItemClicked(item))
            },
            emptyDataItemDelegate(),
        ).apply {
            // PREVENT_WHEN_EMPTY delays scroll-position restoration until the adapter has items,
            // so a saved position is not applied to the first, still empty list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            setHasFixedSize(true)
            addItemDecoration(
                UniversalItemDelegateDividerDecoration(
                    adapter,
                    listOf(
                        SameTypeItemsOffset(
                            resources.getDimensionPixelSize(
                                R.dimen.list_item_vertical_divider,
                            )
                        )
                    ),
                )
            )
            // Change animations are off, so the full list replacement on each search keystroke is
            // drawn at once.
            itemAnimator = null
        }
        // Copies the local adapter into the lifecycle-scoped property that handleState uses.
        this.adapter = adapter

        // Every text change is sent as is; filtering and any scroll-to-top are left to the view
        // model.
        binding.searchView.setListener { query ->
            viewModel.dispatchAction(Action.SearchTextChanged(query))
        }

        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )
    }

    /**
     * Runs for each emitted ViewState and treats it as the full screen: the whole item list is
     * replaced and the search box is set to the state's query.
     */
    private fun handleState(viewState: ViewState) {
        adapter.setItems(viewState.itemList)

        val viewModelTitle = viewState.toolbarTitle
        // Comparing first avoids rebuilding the action bar on states that only change the list or
        // the query.
        if (viewModelTitle != title) {
            title = viewModelTitle
            updateMainActionBar()
        }

        binding.searchView.setQuery(viewState.searchQuery)
    }

    /**
     * The when covers all four known effects, from both Navigation and ViewEffect.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is Navigation.GoBack -> {
                popFragment(null)
            }

            is ViewEffect.ScrollListTop -> {
                binding.recyclerView.scrollToPosition(0)
            }

            is Navigation.OpenCategoryPharmacy -> {
                // Opens another instance of this same screen, narrowed to the chosen category
                // through newInstance below.
                pushFragment(
                    newInstance(
                        rootCategoryId = sideEffect.rootCategoryId,
                        pharmacyCategoryId = sideEffect.pharmacyCategoryId,
                    )
                )
            }

            is Navigation.OpenPharmacyDetails -> {
                pushFragment(
                    HandbookPharmacyDetailsFragment.newInstance(
                        sideEffect.pharmacyId,
                        false,
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Puts both ids into the fragment arguments under category_root_id and
         * category_pharmacy_id; pharmacyCategoryId may be null.
         */
        fun newInstance(
            rootCategoryId: Long,
            pharmacyCategoryId: Long?,
        ) = HandbookPharmacyListFragment().withArgs(
            "category_root_id" to rootCategoryId,
            "category_pharmacy_id" to pharmacyCategoryId,
        )
    }
}
