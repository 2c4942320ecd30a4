/*
 * Receives tab-selection actions from the parent fragment and only hands each to ActionLogger,
 * holding no state.
 */
package fitness.online.app.activity.main.fragment.addInvoice

import androidx.lifecycle.ViewModel
import fitness.online.app.util.ActionLogger

class AddInvoiceParentViewModel : ViewModel() {

	fun dispatchAction(action: AddInvoiceParentViewState) {
		with(ActionLogger) {
			logDispatchAction(action)
		}
	}

}
