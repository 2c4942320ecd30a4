/*
 * Turns a compound button's checked change into an override-enabled action on the debug toggles
 * fragment's view model.
 */
package app.dashboard.actions

import android.widget.CompoundButton
import fitness.online.app.activity.debug.DebugFeatureTogglesFragment
import fitness.online.app.activity.debug.FeatureTogglesAction

class OverrideToggleListener(
    val fragment: DebugFeatureTogglesFragment,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Checking and unchecking are both dispatched, each carrying the new checked state.
     */
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.dispatch(
            FeatureTogglesAction.SetOverrideEnabled(
                (isChecked)
            )
        )
    }

}
