/*
 * Bottom-sheet callback that tells the list fragment's view model to delete the measurement it was
 * built for, whatever item or position is selected.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener

class DeleteMeasurementListener(private val fragment: MeasurementsListFragment, private val measurementId: Long) :
	BottomSheetListener {
	override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
		fragment.viewModel.dispatchAction(Action.DeleteMeasurementClicked(measurementId))
	}
}
