/*
 * Shows a searchable list of FAQ entries and forwards item taps and every search query to the view
 * model as Action values. It observes the view model on the view lifecycle. Each state replaces
 * the adapter's items, and each side effect either pushes the FAQ details page or scrolls the list
 * to the top.
 */
package fitness.online.app.feature.handbook.ui.fag.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookSearchListBinding
import fitness.online.app.feature.handbook.ui.common.delegate.handbookBackgroundDelegate
import fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Фрагмент списка вопросов ответов
 * Заголовок категории передаётся аргументом "category_title"
 */
@AndroidEntryPoint
class HandbookFagListFragment : Hilt_HandbookFagListFragment(), ToolBarController {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookSearchListBinding::class)
    private val viewModel by viewModels<HandbookFagListViewModel>()
    /**
     * The adapter lives only as long as the view. It must be set in onViewCreated before
     * observation starts, because handleState reads it.
     */
    private var adapter: AdapterWithDiff by viewLifecycle(null)

    override val title: String get() = viewModel.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // PREVENT_WHEN_EMPTY holds back scroll-position restoration until the adapter has items,
        // so a saved position is not lost while the list is still empty.
        val adapter = AdapterWithDiff(
            handbookBackgroundDelegate { item -> viewModel.dispatchAction(Action.CategoryClicked(item)) },
            emptyDataItemDelegate(),
        ).also { it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }

        binding.recyclerView
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                // This sets the RecyclerView's own adapter; the fragment property is assigned
                // separately below.
                this.adapter = adapter
                setHasFixedSize(true)
                addItemDecoration(
                    UniversalItemDelegateDividerDecoration(
                        adapter = adapter,
                        genericOffsets = listOf(
                            SameTypeItemsOffset(resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)),
                        )
                    )
                )
                // With no item animator, each list that comes back from a search appears at once,
                // without change animations.
                itemAnimator = null
            }
        // This is stored before observe is called, so the first state passed to handleState finds
        // an adapter.
        this.adapter = adapter
        binding.searchView.setListener { query ->
            viewModel.dispatchAction(Action.SearchTextChanged(query))
        }
        // Observing through viewLifecycleOwner ties state and side-effect delivery to this view's
        // lifecycle.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    private fun handleState(state: ViewState) {
        adapter.setItems(state.itemList)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // Navigation passes the category title and item id to the details screen. ScrollListTop
        // jumps to the first row without animating.
        when (sideEffect) {
            is Navigation -> when (sideEffect) {
                is Navigation.OpenFaqPage -> pushFragment(
                    HandbookFaqDetailsFragment.newInstance(sideEffect.categoryTitle, sideEffect.id)
                )
            }
            is ViewEffect -> when (sideEffect) {
                is ViewEffect.ScrollListTop -> binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    companion object {

        fun newInstance(categoryTitle: String) = HandbookFagListFragment().withArgs(
            "category_title" to categoryTitle
        )
    }
}
