/*
 * Shows the exercise filter screen as a list of tag items. Tag taps, the clear and save buttons,
 * and the toolbar home arrow are each sent to the view model as an Action. Each ViewState the view
 * model emits replaces the adapter's items, and a Navigation.GoBack side effect closes the
 * activity. The filter id travels as an intent extra set by getIntent.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.ActivityHandbookExerciseFilterBinding
import fitness.online.app.feature.handbook.ui.exercises.filter.delegate.handbookExerciseFilterDelegate
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemDelegateDividerDecoration
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.configureToolbar
import fitness.online.app.util.extensions.executeModalPendingExitAnimation
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookExerciseFilterActivity : Hilt_HandbookExerciseFilterActivity() {

	companion object {
		private const val FILTER_ID = "filter_id"

		/**
		 * Callers start the screen with this intent, which stores the id under the FILTER_ID extra
		 * key.
		 */
		fun getIntent(activity: Activity, filterId: String) =
			Intent(activity, HandbookExerciseFilterActivity::class.java)
				.putExtra(FILTER_ID, filterId)
	}

	lateinit var binding: ActivityHandbookExerciseFilterBinding
	/**
	 * Null until onCreate runs; handleState uses a safe call, so a state that arrives without an
	 * adapter is skipped.
	 */
	private var adapter: AdapterWithDiff? = null
	val viewModel by viewModels<HandbookExerciseFilterViewModel>()

	override fun finish() {
		super.finish()
		// Called after super.finish, so the exit animation is applied to this closing activity.
		executeModalPendingExitAnimation()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityHandbookExerciseFilterBinding.inflate(layoutInflater)
		setContentView(binding.root)

		configureToolbar(binding.toolbar, true, R.string.filter)

		val diffAdapter = AdapterWithDiff(
			handbookExerciseFilterDelegate { tag, isChecked ->
				viewModel.dispatchAction(Action.TagClicked(tag, isChecked))
			},
		)
		binding.recyclerView.apply {
			// The 28 is scaled by the system display density, so a density of 2.0 gives a 56 px
			// offset between items of the same type.
			addItemDecoration(
				UniversalItemDelegateDividerDecoration(
					adapter = diffAdapter,
					genericOffsets = listOf(
						SameTypeItemsOffset((28 * Resources.getSystem().displayMetrics.density).toInt())
					),
				)
			)
			setItemViewCacheSize(3)
			// This manager lays out at least one extra display height of items beyond each edge.
			layoutManager = LayoutManagerWrapper(this@HandbookExerciseFilterActivity)
			adapter = diffAdapter
			setHasFixedSize(true)
		}
		// Set outside apply because inside apply the name adapter refers to the RecyclerView's
		// property, not this field.
		adapter = diffAdapter

		binding.clearButton.setOnClickListener {
			viewModel.dispatchAction(Action.ClearClicked)
		}
		binding.saveButton.setOnClickListener {
			viewModel.dispatchAction(Action.SaveClicked)
		}

		// Collects states and side effects while the activity is at least CREATED.
		viewModel.observe(
			this,
			Lifecycle.State.CREATED,
			::handleState,
			::handleSideEffect
		)
	}

	private fun handleState(state: ViewState) {
		adapter?.setItems(state.itemList)
	}

	private fun handleSideEffect(effect: SideEffect) {
		when (effect) {
			is Navigation -> when (effect) {
				// finishAfterTransition ends by calling finish, which plays the modal exit
				// animation.
				Navigation.GoBack -> finishAfterTransition()
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				// The home arrow does not finish the activity directly; in this class, closing
				// happens only when a GoBack side effect arrives.
				viewModel.dispatchAction(Action.BackClicked)
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}
}
