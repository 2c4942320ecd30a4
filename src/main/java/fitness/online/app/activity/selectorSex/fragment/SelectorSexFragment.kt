/*
 * Asks the user's sex with two buttons that share one click-listener class, each given a different
 * index. Clicks reach the view model through viewModelLazy. The view model's loading state turns
 * on the progress bar and disables both buttons. Its side effects either close the activity with
 * RESULT_OK or show an error through errorShower.
 */
package fitness.online.app.activity.selectorSex.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.selector.sex.SelectorSexClickListener
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.databinding.FragmentSelectorSexBinding
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Asks the user's sex: one tap on either choice saves it and closes the screen.
 */
@AndroidEntryPoint
class SelectorSexFragment : Hilt_SelectorSexFragment() {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentSelectorSexBinding::class)

    /** Read by [SelectorSexClickListener], which is written in Java. */
    @JvmField
    val viewModelLazy: Lazy<SelectorSexViewModel> = viewModels<SelectorSexViewModel>()

    @Inject
    lateinit var errorShower: ErrorShower

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this fragment and its own index.
        binding.maleButton.setOnClickListener(SelectorSexClickListener(this, 0))
        binding.femaleButton.setOnClickListener(SelectorSexClickListener(this, 1))
        // Reading value creates the view model if needed; observing stops when the view is
        // destroyed.
        viewModelLazy.value.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    /**
     * While loading, both buttons are disabled, so a second tap cannot start another save.
     */
    private fun handleState(state: ViewState) = with(binding) {
        progressLayout.progressBar.isVisible = state.isLoading
        maleButton.isEnabled = !state.isLoading
        femaleButton.isEnabled = !state.isLoading
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            // RESULT_OK is set before finish, so the caller sees that the choice was saved.
            SideEffect.Close -> requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is SideEffect.ShowError -> showError(errorShower, effect.error)
        }
    }

    companion object {
        fun newInstance(): SelectorSexFragment = SelectorSexFragment()
    }
}
