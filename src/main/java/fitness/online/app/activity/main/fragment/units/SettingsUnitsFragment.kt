/*
 * Lets the user pick weight and height units with two switches that mirror a view model's state.
 * Side texts and listeners are set on both switches before the view model is observed, so the
 * first state drawn finds them in place. State updates move each switch to a side, and side
 * effects either close the screen or show an error.
 */
package fitness.online.app.activity.main.fragment.units

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentSettingsUnitsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.customSwitch.FoSwitchView
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Measurement units: kilograms or pounds for weight, centimetres or inches for height. The left
 * side of each switch is the metric unit.
 */
@AndroidEntryPoint
class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(), ToolBarController {

    /**
     * Used only for the ShowError side effect.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation.
     */
    val viewModel: SettingsUnitsViewModel by viewModels()

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentSettingsUnitsBinding::class)

    /**
     * Read by the toolbar through ToolBarController.
     */
    override val title: String
        get() = getString(R.string.set_units)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first text goes on the left side, which toSide picks for true, so kilograms pairs
        // with isWeightInKg.
        binding.weightSwitch.setSideTexts(
            getString(R.string.units_weight_kg),
            getString(R.string.units_weight_pound)
        )
        binding.heightSwitch.setSideTexts(
            getString(R.string.units_height_cm),
            getString(R.string.units_height_short_dm)
        )
        // Both switches use the same listener type, differing only in the second argument.
        binding.weightSwitch.listener = UnitsSwitchListener(this, 0)
        binding.heightSwitch.listener = UnitsSwitchListener(this, 1)

        // Bound to viewLifecycleOwner, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewModel.observe(viewLifecycleOwner, state = {
            // Set from state without notifying the listeners, so rendering never sends a change.
            binding.weightSwitch.selectSide(it.isWeightInKg.toSide())
            binding.heightSwitch.selectSide(it.isHeightInCm.toSide())
        }, sideEffect = {
            when (it) {
                // Leaves the screen by popping this fragment.
                SideEffect.CloseWithError -> popFragment()
                is SideEffect.ShowError -> showError(errorShower, it.error)
            }
        })
    }

    /**
     * For example, isWeightInKg = true gives LEFT (kilograms) and false gives RIGHT (pounds).
     */
    private fun Boolean.toSide(): FoSwitchView.SelectedSwitchSide =
        if (this) FoSwitchView.SelectedSwitchSide.LEFT else FoSwitchView.SelectedSwitchSide.RIGHT

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = SettingsUnitsFragment()
    }
}
