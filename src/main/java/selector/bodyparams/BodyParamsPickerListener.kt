/*
 * Turns number picker changes into save actions on the body-parameters fragment's view model, with
 * the index fixed per picker choosing which value is saved.
 */
package selector.bodyparams

import android.view.View
import android.widget.NumberPicker
import fitness.online.app.activity.selectorParameters.fragment.Action
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment

class BodyParamsPickerListener(
	private val fragment: SelectorBodyParametersFragment,
	private val index: Int,
) : NumberPicker.OnValueChangeListener {

	override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
		// Only newVal is used. Indexes 0 to 3 save weight, weight decimal, height and height in
		// inches, and any other index goes to the age branch.
		when (index) {
			0 ->
				fragment.viewModel.dispatchAction(Action.SaveWeight(newVal))
			1 ->
				fragment.viewModel.dispatchAction(Action.SaveWeightDecimal(newVal))
			2 ->
				fragment.viewModel.dispatchAction(Action.SaveHeight(newVal))
			3 ->
				fragment.viewModel.dispatchAction(Action.SaveHeightInches(newVal))
			else -> {
				// Age is only saved while the age picker is shown
				if (fragment.binding.agePicker.visibility == View.VISIBLE) fragment.viewModel.dispatchAction(Action.SaveAge(newVal))
			}

		}
	}
}
