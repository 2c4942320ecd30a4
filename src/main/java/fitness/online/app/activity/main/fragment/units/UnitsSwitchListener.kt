/*
 * Forwards switch side changes to the fragment's view model as a left-selected flag.
 */
package fitness.online.app.activity.main.fragment.units

import fitness.online.app.view.customSwitch.FoSwitchView

class UnitsSwitchListener(private val fragment: SettingsUnitsFragment, private val kind: Int) : FoSwitchView.Listener {
    override fun onSideChanged(side: FoSwitchView.SelectedSwitchSide) {
        // 0 handles the weight switch, any other value the height switch
        when (kind) {
            // LEFT passes true and any other side passes false, so RIGHT with kind 0 calls
            // onWeightSwitchChanged(false).
            0 -> fragment.viewModel.onWeightSwitchChanged(side == FoSwitchView.SelectedSwitchSide.LEFT)
            else -> fragment.viewModel.onHeightSwitchChanged(side == FoSwitchView.SelectedSwitchSide.LEFT)
        }
    }
}
