/*
 * Serves as one handler for three fragment callbacks, taking an untyped value that each mode casts
 * to the type it needs.
 */
package app.measurements.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import fitness.online.app.activity.main.fragment.measurements.list.Action
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment

class MeasurementsListHandler(
	private val fragment: MeasurementsListFragment,
	private val mode: Int
) : (Any) -> Unit {
	// Mode 0 handles load states, mode 1 a measurement click, any other mode a long click
	override fun invoke(value: Any) {
		when (mode) {
			0 -> with(fragment.binding) {
				val loadStates = value as CombinedLoadStates
				// Only the source refresh state counts, so NotLoading and Error both stop the
				// spinner, and this code never turns it on.
				val isLoading = loadStates.source.refresh is LoadState.Loading
				if (!isLoading) {
					refreshLayout.isRefreshing = false
				}
			}

			// The value must be a Long id, or the cast throws.
			1 -> fragment.viewModel.dispatchAction(Action.MeasurementClicked(value as Long))

			else -> fragment.viewModel.dispatchAction(Action.MeasurementLongClicked(value as Long))
		}
	}
}
