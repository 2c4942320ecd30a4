/*
 * Shows the weight, height and age number pickers for one onboarding step and sends each picker
 * change and the next-button tap to the view model as actions. The view model answers with states
 * that handleState draws: the loading indicator, which sections show, and picker ranges and
 * values. It also sends side effects, which either ask the nearest OnboardingCallback ancestor to
 * skip this step or show an error. A picker group is rewritten only when the state differs from
 * what is on screen, so a value the user just scrolled to is not reassigned.
 */
package fitness.online.app.activity.selectorParameters.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.onboarding.OnboardingCallback
import fitness.online.app.activity.onboarding.OnboardingWizard
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.databinding.FragmentSelectorBodyParametersBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.disableBackPressedHandler
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class SelectorBodyParametersFragment : Hilt_SelectorBodyParametersFragment(), ToolBarController {
    val binding by FragmentViewBindingPropertyDelegate(this, FragmentSelectorBodyParametersBinding::class)
    val viewModel by viewModels<SelectorBodyParametersViewModel>()

    @Inject
    lateinit var errorShower: ErrorShower

    /** An onboarding step: the host shows no toolbar title for it. */
    override val title: String? get() = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called from onCreate so it runs once per fragment instance, not again each time the view
        // is recreated.
        disableBackPressedHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each picker reports its new value as a separate action; the fragment keeps no copy of
        // the chosen values and relies on later states to reflect them.
        binding.weightPickerFirst.setOnValueChangedListener { _, _, newVal ->
            viewModel.dispatchAction(Action.SaveWeight(newVal))
        }
        binding.weightPickerSecond.setOnValueChangedListener { _, _, newVal ->
            viewModel.dispatchAction(Action.SaveWeightDecimal(newVal))
        }
        binding.heightPickerFirst.setOnValueChangedListener { _, _, newVal ->
            viewModel.dispatchAction(Action.SaveHeight(newVal))
        }
        binding.heightPickerSecond.setOnValueChangedListener { _, _, newVal ->
            viewModel.dispatchAction(Action.SaveHeightInches(newVal))
        }
        binding.agePicker.setOnValueChangedListener { _, _, newVal ->
            viewModel.dispatchAction(Action.SaveAge(newVal))
        }

        // This only asks for a save; the outcome comes back as a loading state, an error or the
        // Close side effect.
        binding.nextButton.setOnClickListener {
            viewModel.dispatchAction(Action.SaveBodyParameters)
        }

        // Bound to viewLifecycleOwner so state and side-effect delivery stop when the view is
        // destroyed and resume against the new binding.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    /**
     * Runs for every emitted state. A null pickersState makes all three picker states null, which
     * hides every section while still updating loading.
     */
    private fun handleState(state: ViewState) = with(binding) {
        progressLayout.progressBar.isVisible = state.isLoading
        nextButton.isEnabled = !state.isLoading

        val pickersState = state.pickersState
        val weightPicker = pickersState?.weightPicker
        val heightPicker = pickersState?.heightPicker
        val agePicker = pickersState?.agePicker

        selectWeight.isVisible = weightPicker != null
        selectHeight.isVisible = heightPicker != null
        selectAge.isVisible = agePicker != null

        // For example, pickers showing 70 and 5 against a state of 70 and 5 skip this block, while
        // a state of 71 and 5 reapplies title, units, image, ranges and values.
        val isNewWeightData = weightPicker != null &&
            (weightPickerFirst.value != weightPicker.firstWeightPicker.value
                || weightPickerSecond.value != weightPicker.secondWeightPicker.value)
        if (isNewWeightData) {
            // The !! cannot fail here because isNewWeightData is true only when weightPicker is
            // non-null.
            val firstWeightPicker = weightPicker!!.firstWeightPicker
            val secondWeightPicker = weightPicker.secondWeightPicker
            weightTitle.text = getString(R.string.your_weight)
            weightUnits.text = getString(firstWeightPicker.valueUnitsRes)
            weightImage.setImageResource(
                if (pickersState?.userGenderEnum == UserGender.MALE) R.drawable.weight_man else R.drawable.weight_woman
            )
            // The value is assigned after the range so it is checked against the new bounds rather
            // than the old ones.
            weightPickerFirst.apply {
                maxValue = firstWeightPicker.maxValue
                minValue = firstWeightPicker.minValue
                value = firstWeightPicker.value
            }
            weightPickerSecond.apply {
                maxValue = secondWeightPicker.maxValue
                minValue = secondWeightPicker.minValue
                value = secondWeightPicker.value
            }
        }
        val firstHeightPicker = heightPicker?.firstHeightPicker
        // Height is redrawn when the first picker differs from the state, or when the state has a
        // second picker whose value differs. With no second picker in the state, only the first is
        // compared.
        val isHeightPickers1Equals =
            heightPicker != null && firstHeightPicker != null &&
                heightPickerFirst.value == firstHeightPicker.value
        val isNewHeightData =
            heightPicker?.secondHeightPicker != null &&
                heightPickerSecond.value != heightPicker.secondHeightPicker.value
        if (heightPicker != null &&
            (!isHeightPickers1Equals || isNewHeightData)
        ) {
            heightTitle.text = getString(R.string.your_height)
            heightUnitsFirst.text = getString(heightPicker.firstHeightPicker.valueUnitsRes)
            heightImage.setImageResource(
                if (pickersState?.userGenderEnum == UserGender.MALE) R.drawable.height_man else R.drawable.height_woman
            )
            heightPickerFirst.apply {
                maxValue = heightPicker.firstHeightPicker.maxValue
                minValue = heightPicker.firstHeightPicker.minValue
                value = heightPicker.firstHeightPicker.value
            }
            // The second picker and its unit label are hidden together when the state has no
            // second height picker.
            val isSecondHeightVisible = heightPicker.secondHeightPicker != null
            heightPickerSecond.isVisible = isSecondHeightVisible
            heightUnitsSecond.isVisible = isSecondHeightVisible
            if (isSecondHeightVisible) {
                heightPicker.secondHeightPicker?.let { secondHeightPicker ->
                    heightUnitsSecond.text = getString(secondHeightPicker.valueUnitsRes)
                    heightPickerSecond.apply {
                        maxValue = secondHeightPicker.maxValue
                        minValue = secondHeightPicker.minValue
                        value = secondHeightPicker.value
                    }
                }
            }
        }
        // A hidden age picker counts as having no value yet
        val age = binding.agePicker.value.takeIf { binding.agePicker.isVisible }
        // When the picker view is not visible, age is null and never equals the state value, so
        // the first state always sets up the age picker.
        if (agePicker != null && age != agePicker.value) {
            ageTitle.text = getString(R.string.your_age)
            ageUnits.text = getString(R.string.units_age_years)
            ageImage.setImageResource(
                if (pickersState?.userGenderEnum == UserGender.MALE) R.drawable.age_man else R.drawable.age_woman
            )

            binding.agePicker.apply {
                maxValue = agePicker.maxValue
                minValue = agePicker.minValue
                value = agePicker.value
            }
        }
    }

    /**
     * Close skips this wizard step instead of navigating directly; ShowError hands the throwable
     * to the injected errorShower.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is SideEffect.Close -> {
                // Walks up the parent-fragment chain to the first OnboardingCallback; if none is
                // found, Close has no effect.
                var parent = parentFragment
                while (parent != null && parent !is OnboardingCallback) {
                    parent = parent.parentFragment
                }
                (parent as? OnboardingCallback)?.skip(OnboardingWizard.Step.SelectBodyParams)
            }

            is SideEffect.ShowError -> showError(errorShower, effect.error)
        }
    }
}
