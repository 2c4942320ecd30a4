/*
 * Shows the vacation-mode bottom sheet and reports how it ended to the caller through the fragment
 * result API under REQUEST_KEY. Once the view is created, the sheet binds its content and
 * subscribes to VacationModeInfoViewModel. Each ViewState redraws the status text and the action
 * button, and the button dispatches ActionButtonClicked back to the view model. Navigation side
 * effects then close the sheet, and every dismissal posts a bundle saying whether the Close path
 * was taken.
 */
package fitness.online.app.activity.main.fragment.vacation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.ViewBottomSheetVacationModeBinding
import fitness.online.app.uiKit.utils.extensions.UiKitButtonFillStyle
import fitness.online.app.uiKit.utils.extensions.setFillStyle
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.bind
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class VacationModeInfoBottomSheet : Hilt_VacationModeInfoBottomSheet() {

    /**
     * This becomes true only on Navigation.Close. onDismiss reads it, so it must be set before
     * dismiss runs.
     */
    private var buttonClicked = false

    private val viewModel by viewModels<VacationModeInfoViewModel>()
    override val layoutResId = R.layout.view_bottom_sheet_vacation_mode
    private var contentBinding: ViewBottomSheetVacationModeBinding by viewLifecycle()

    override fun getBottomSheetTitle(): String = getString(R.string.vacation_bottom_sheet_mode_title)

    /**
     * This runs on every dismissal, including swipe or back. So the caller always receives
     * RESULT_BUTTON_CLICKED, which stays false unless a Close effect arrived first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                RESULT_BUTTON_CLICKED to buttonClicked,
            ),
        )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content layout is the first child of the NestedScrollView with id view_container,
        // and the !! throws if that view is missing. Binding must happen before observe so that
        // handleState finds contentBinding set.
        contentBinding = ViewBottomSheetVacationModeBinding::class.bind(
            requireView().findViewById<NestedScrollView>(R.id.view_container)!!.getChildAt(0),
        )

        // The subscription is tied to viewLifecycleOwner rather than the fragment, so state and
        // effect handling follow the view's lifetime.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )
    }

    /**
     * An active vacation yields the disable label with the outline style, and an inactive one
     * yields the enable label with the filled style.
     */
    private fun handleState(state: ViewState) {
        contentBinding.statusText.text = if (state.isVacationActive) {
            getString(R.string.vacation_mode_enabled)
        } else {
            getString(R.string.vacation_mode_disabled)
        }

        contentBinding.actionButton.text = if (state.isVacationActive) {
            getString(R.string.vacation_bottom_sheet_button_disable)
        } else {
            getString(R.string.vacation_bottom_sheet_button_enable)
        }

        contentBinding.actionButton.setFillStyle(
            if (state.isVacationActive) {
                UiKitButtonFillStyle.OUTLINE
            } else {
                UiKitButtonFillStyle.FILLED
            },
        )

        // The click listener is set again on every state. Each tap only dispatches the action, and
        // the view model decides which Navigation effect follows.
        contentBinding.actionButton.setDefaultDebounceOnClickListener {
            viewModel.dispatchAction(Action.ActionButtonClicked)
        }
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            Navigation.Close -> {
                buttonClicked = true
                dismiss()
            }
            // This result carries RESULT_FINISH_TRAINING_NEEDED. dismiss then triggers onDismiss,
            // which posts a second bundle under the same key with RESULT_BUTTON_CLICKED false.
            Navigation.CloseWithPendingAction -> {
                setFragmentResult(
                    requestKey = REQUEST_KEY,
                    result = bundleOf(
                        RESULT_FINISH_TRAINING_NEEDED to true,
                    ),
                )
                dismiss()
            }
        }
    }

    companion object {

        const val REQUEST_KEY = "KEY_VACATION_MODE"
        const val RESULT_BUTTON_CLICKED = "RESULT_BUTTON_CLICKED"
        const val RESULT_FINISH_TRAINING_NEEDED = "RESULT_FINISH_TRAINING_NEEDED"

        /**
         * The class name serves as the tag, and showing is skipped when the manager already holds
         * a fragment with that tag, so repeated calls do not stack sheets.
         */
        fun show(fragmentManager: FragmentManager) {
            val name = VacationModeInfoBottomSheet::class.java.name
            if (fragmentManager.findFragmentByTag(name) == null) {
                VacationModeInfoBottomSheet().show(fragmentManager, name)
            }
        }
    }
}
