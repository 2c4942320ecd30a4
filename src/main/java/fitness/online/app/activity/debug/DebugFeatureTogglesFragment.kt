/*
 * Shows a debug screen of feature toggles, turns user edits into actions for the view model, and
 * redraws itself from each state the view model emits. Toggle edits, the override switch and the
 * save button each dispatch a FeatureTogglesAction. observe then calls render for every new state
 * and handleSideEffect for one-off events.
 */
package fitness.online.app.activity.debug

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.activity.debug.adapter.debugBooleanToggleDelegate
import fitness.online.app.activity.debug.adapter.debugTextToggleDelegate
import fitness.online.app.databinding.FragmentDebugFeatureTogglesBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle

import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class DebugFeatureTogglesFragment : Hilt_DebugFeatureTogglesFragment(), ToolBarController {

    override val title: String = "Feature toggles"

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugFeatureTogglesBinding::class)

    internal val viewModel: DebugFeatureTogglesViewModel by viewModels()

    /**
     * Held through viewLifecycle with a null start value, and assigned in onViewCreated before
     * observe is registered, so render finds it set.
     */
    private var diffAdapter by viewLifecycle<AdapterWithDiff>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both delegates pass only the item key upward, so the view model identifies each toggle by
        // its key.
        diffAdapter = AdapterWithDiff(
            debugBooleanToggleDelegate { key, checked ->
                viewModel.dispatch(FeatureTogglesAction.OnBooleanChanged(key, checked))
            },
            debugTextToggleDelegate { key, value ->
                viewModel.dispatch(FeatureTogglesAction.OnTextChanged(key, value))
            }
        )

        binding.recycler.adapter = diffAdapter

        binding.overrideSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.dispatch(FeatureTogglesAction.SetOverrideEnabled(checked))
        }

        binding.saveTogglesButton.setDefaultDebounceOnClickListener {
            viewModel.dispatch(FeatureTogglesAction.OnSaveClicked)
        }

        // Registered last so that the first state arrives after the adapter and listeners are in
        // place; observing with viewLifecycleOwner ties delivery to the view rather than the
        // fragment.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    private fun render(state: FeatureTogglesViewState) {
        // Detach the listener so that restoring the state does not report a user change
        binding.overrideSwitch.setOnCheckedChangeListener(null)
        binding.overrideSwitch.isChecked = state.isOverrideEnabled
        // Re-attached only after the switch matches the state, so that only later taps by the user
        // dispatch SetOverrideEnabled.
        binding.overrideSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.dispatch(FeatureTogglesAction.SetOverrideEnabled(checked))
        }

        // The full item list from the state is passed on each render, and the delegates report
        // edits by key rather than by position.
        diffAdapter.setItems(state.items)
        binding.saveTogglesButton.isEnabled = state.isSaveEnabled
    }

    /**
     * Validation errors show the message carried by the effect, while a save shows fixed text;
     * both are short toasts.
     */
    private fun handleSideEffect(effect: FeatureTogglesSideEffect) {
        when (effect) {
            is FeatureTogglesViewEffect.ShowValidationError ->
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            is FeatureTogglesViewEffect.ShowSavedMessage ->
                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
        }
    }
}
