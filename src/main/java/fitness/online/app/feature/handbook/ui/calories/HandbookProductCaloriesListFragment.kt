/*
 * Shows a searchable, category-grouped list of calorie products, driven by an Orbit view model.
 * User input (category or product taps, search text debounced by 300 ms, the filter menu item and
 * back presses) is forwarded to the view model as actions. The fragment renders each state by
 * feeding items to a diffing adapter and refreshing the toolbar title and menu only when they
 * change. Side effects push nested category lists or product details, open the filter activity,
 * pop the fragment, or request a scroll to the top. That scroll waits until the adapter holds the
 * current state's items.
 */
package fitness.online.app.feature.handbook.ui.calories

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInputData
import fitness.online.app.databinding.FragmentHandbookSearchListBinding
import fitness.online.app.feature.handbook.ui.calories.delegate.handbookProductCaloriesCategoryDelegate
import fitness.online.app.feature.handbook.ui.calories.delegate.handbookProductCaloriesItemDelegate
import fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterActivity
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.recycler.holder.emptyDataItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Product list fragment.
 * */
@AndroidEntryPoint
class HandbookProductCaloriesListFragment : Hilt_HandbookProductCaloriesListFragment(), ToolBarController, MenuController, NavigationController {

	/**
	 * Injected by Hilt before onViewCreated runs, then handed to the product item delegate to
	 * highlight matches of the search text.
	 */
	@Inject
	lateinit var searchHighlighter: SearchHighlighter

	/**
	 * Starts empty, so the first state with a non-empty toolbarTitle triggers updateMainActionBar;
	 * later states refresh the action bar only when the title differs.
	 */
	override var title: String = emptyString()

	/**
	 * Starts as R.menu.product and is replaced from state.menuId; the setter is private so only
	 * handleState can change it.
	 */
	override var menuResId: Int = R.menu.product
		private set

	private val binding: FragmentHandbookSearchListBinding by FragmentViewBindingPropertyDelegate(
		this,
		FragmentHandbookSearchListBinding::class
	)

	val viewModel: HandbookProductCaloriesListViewModel by viewModels()

	private var diffAdapter: AdapterWithDiff by viewLifecycle(null)
	/**
	 * Set when ScrollListTop arrives before the adapter holds the current state's items. The
	 * adapter's itemsUpdatedCallback clears it, and onDestroyView resets it so a pending scroll is
	 * not carried into a recreated view.
	 */
	private var scrollToTopPending = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val adapter = AdapterWithDiff(
			handbookProductCaloriesCategoryDelegate { viewModel.dispatchAction(Action.CategoryClicked(it)) },
			handbookProductCaloriesItemDelegate(searchHighlighter) { viewModel.dispatchAction(Action.ProductClicked(it)) },
			emptyDataItemDelegate(),
		)
		adapter.setHasStableIds(true)
		// With PREVENT_WHEN_EMPTY, restoring the saved scroll position waits until the adapter has
		// items, so the first empty list does not swallow it.
		adapter.stateRestorationPolicy =
			RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
		diffAdapter = adapter
		diffAdapter.itemsUpdatedCallback = {
			if (scrollToTopPending) {
				// Posting defers the scroll until the RecyclerView has processed the new items;
				// the flag is cleared only when the posted scroll actually runs.
				binding.recyclerView
					.post {
						binding.recyclerView.scrollToPosition(0)
						scrollToTopPending = false
					}
			}
		}

		// Setup list.
		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		binding.recyclerView.adapter = adapter
		binding.recyclerView.setHasFixedSize(true)
		binding.recyclerView.addItemDecoration(
			UniversalItemDelegateDividerDecoration(
				adapter,
				listOf(
					SameTypeItemsOffset(
						binding.recyclerView.resources
							.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
					)
				)
			)
		)
		// Disable recycler animations.
		binding.recyclerView.itemAnimator = null

		// Observe search query changes with 300 ms debounce and only while view is in STARTED state.
		viewLifecycleOwner.lifecycleScope.launch {
			// collectLatest cancels handling of an older query when a newer one arrives, and
			// flowWithLifecycle stops collection while the view is below STARTED.
			binding.searchView.observeQueryChanged(300L)
				.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.collectLatest {
					viewModel.dispatchAction(Action.SearchTextChanged(it))
				}
		}

		// Binds both handlers to the view lifecycle, so they touch binding and diffAdapter only
		// while the view exists.
		viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)

	}

	/**
	 * Always consumes the back press; the fragment is popped only when the view model answers with
	 * Navigation.GoBack.
	 */
	override fun onBackPressed(): Boolean {
		viewModel.dispatchAction(Action.BackClicked)
		return true
	}

	fun onLeaveScreen() {
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The filter item is routed through the view model, which replies with
		// Navigation.OpenFilter rather than the fragment opening the screen itself.
		if (item.itemId == R.id.product_filter) {
			viewModel.dispatchAction(Action.FilterClicked)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onDestroyView() {
		scrollToTopPending = false
		super.onDestroyView()
	}

	private fun handleState(state: ViewState) {
		binding.progress.progressBar.isVisible = state.isLoading
		// Items are set on every state, including states where only loading changed, and the diff
		// decides what is redrawn.
		diffAdapter.setItems(state.items)

		// Update Action Bar if necessary.
		if (state.toolbarTitle != title) {
			title = state.toolbarTitle
			updateMainActionBar()
		}

		// Update menu if necessary.
		if (menuResId != state.menuId) {
			menuResId = state.menuId
			// This leads to onCreateOptionsMenu() call.
			requireActivity().invalidateOptionsMenu()
		}
	}

	private fun handleSideEffect(effect: SideEffect) {
		// For ScrollListTop, an identity check (===) tells whether the adapter already holds the
		// exact list instance of the latest state. If it holds that list, the scroll runs at once.
		// Otherwise, for example when the effect arrives before handleState has set the new list,
		// scrollToTopPending is set and the callback scrolls later.
		when (effect) {
			is Navigation -> when (effect) {
				is Navigation.OpenProductsCategory -> pushFragment(
					HandbookProductCaloriesListFragment.newInstance(
						rootCategoryId = effect.rootCategoryId,
						productsCategoryId = effect.productsCategoryId,
						dietProductAction = effect.dietProductAction,
					)
				)

				is Navigation.OpenFilter -> {
					// The hosting activity serves as the Context for the filter activity's intent.
					val context = requireActivity()
					startActivity(HandbookProductFilterActivity.getIntent(context))
				}
				is Navigation.OpenProductDetails -> {
					pushFragment(
						HandbookProductFragment.newInstance(
							HandbookProductInputData(
								effect.productId,
								effect.dietProductAction
							)
						)
					)
				}
				is Navigation.GoBack -> popFragment(null)
			}
			is ViewEffect -> when (effect) {
				is ViewEffect.ScrollListTop -> when {
					// Scroll up only if diff util already send updates.
					diffAdapter.items === viewModel.container.stateFlow.value.items ->
						binding.recyclerView.scrollToPosition(0)
					// Otherwise perform scroll after adapter items are updated.
					else -> scrollToTopPending = true
				}
			}
		}
	}

	companion object {

		/**
		 * Keys under which newInstance stores its arguments in the fragment's bundle.
		 */
		private const val KEY_CATEGORY_ROOT_ID = "category_root_id"
		private const val KEY_PRODUCTS_CATEGORY_ID = "products_category_id"
		private const val KEY_DIET_PRODUCT_ACTION = "diet_product_action"

		/**
		 * OpenProductsCategory reuses this factory, so each nested category opens as a new
		 * instance of this fragment. A null productsCategoryId is stored as is.
		 */
		fun newInstance(
			rootCategoryId: Long,
			productsCategoryId: Long?,
			dietProductAction: DietProductAction,
		): HandbookProductCaloriesListFragment = HandbookProductCaloriesListFragment().withArgs(
			KEY_CATEGORY_ROOT_ID to rootCategoryId,
			KEY_PRODUCTS_CATEGORY_ID to productsCategoryId,
			KEY_DIET_PRODUCT_ACTION to dietProductAction,
		)

	}
}
