/*
 * Shows the nutrient values of one handbook product and a diet entry form, driven by an Orbit view
 * model. Text edits and the confirm menu item are sent to the view model as actions. Each emitted
 * ViewState is written into the binding, and its menu resource and title are applied only when
 * they differ from the current ones. The only side effect opens the keyboard through a post on the
 * fragment's view. newInstance stores the input data in the fragment arguments under
 * ARG_HANDBOOK_PRODUCT_INPUT_DATA.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookProductBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.setSafeText
import fitness.online.app.util.showKeyboard
import fitness.online.app.util.extensions.postSafe
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import org.orbitmvi.orbit.viewmodel.observe

class HandbookProductFragment : Hilt_HandbookProductFragment(), MenuController, ToolBarController {

    companion object {
        const val ARG_HANDBOOK_PRODUCT_INPUT_DATA = "ARG_HANDBOOK_PRODUCT_INPUT_DATA"

        fun newInstance(inputData: HandbookProductInputData) =
            HandbookProductFragment().withArgs(ARG_HANDBOOK_PRODUCT_INPUT_DATA to inputData)

        /**
         * Hidden bars use INVISIBLE rather than GONE, so they keep their layout space. Bars are
         * disabled so the user cannot drag them, and their progress changes with animation.
         */
        private fun bindSeekbar(bar: SeekBar, data: SeekbarProgressData) {
            bar.visibility = if (data.isVisible) View.VISIBLE else View.INVISIBLE
            bar.isEnabled = false
            bar.setProgress(data.progress, true)
        }
    }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookProductBinding::class)
    private val viewModel: HandbookProductViewModel by viewModels()

    /**
     * Starts as the empty menu and an empty title until the first state replaces them;
     * MenuController and ToolBarController read these fields.
     */
    override var menuResId: Int = R.menu.empty_menu

    override var title: String = emptyString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize the view binding before the base setup
        binding
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Every text change is sent to the view model as a plain string, and a null Editable
            // becomes an empty string.
            commentInput.doAfterTextChanged { editable ->
                viewModel.dispatchAction(Action.OnCommentTextChanged(editable?.toString().orEmpty()))
            }

            weightInput.doAfterTextChanged { editable ->
                viewModel.dispatchAction(Action.OnPortionGramsTextChanged(editable?.toString().orEmpty()))
            }
        }

        // Tied to viewLifecycleOwner, so states and effects are delivered only while the view
        // exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    /**
     * Does nothing when the menu is reset.
     */
    fun onMenuReset() = Unit

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The keyboard is hidden before the confirm action is dispatched; the item counts as
        // handled.
        R.id.confirm -> {
            hideKeyboard()
            viewModel.dispatchAction(Action.ConfirmMenuItemClicked)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun handleState(state: ViewState) = with(binding) {
        loadingLayout.root.isVisible = state.isLoading

        // While productViewState is null, this block is skipped and the labels keep whatever they
        // showed before.
        state.productViewState?.let {
            titleText.setText(it.title)
            calories.setText(it.calories)
            proteins.setText(it.proteins)
            carbohydrates.setText(it.carbohydrates)
            fats.setText(it.fats)
            fatsFilled.setText(it.fatsFilled)
            fatsPoly.setText(it.fatsPoly)
            fatsMono.setText(it.fatsMono)
            fatsTrans.setText(it.fatsTrans)
            carotine.setText(it.carotine)
            vitaminA.setText(it.vitaminA)
            vitaminB12.setText(it.vitaminB12)
            vitaminB6.setText(it.vitaminB6)
            vitaminD.setText(it.vitaminD)
            vitaminE.setText(it.vitaminE)
            vitaminC.setText(it.vitaminC)
            ribo.setText(it.ribo)
            ferrum.setText(it.ferrum)
            kal.setText(it.kal)
            calcium.setText(it.calcium)
            magn.setText(it.magn)
            cuprum.setText(it.cuprum)
            natrium.setText(it.natrium)
            phos.setText(it.phos)
            zinc.setText(it.zinc)
            clet.setText(it.clet)
            chol.setText(it.chol)
            glycemiaValue.setText(it.glycemiaSeekbar.text)
            bindSeekbar(glycemiaSeekbar, it.glycemiaSeekbar)
            caloriesDensityValue.setText(it.caloriesDensitySeekbar.text)
            bindSeekbar(caloriesDensitySeekbar, it.caloriesDensitySeekbar)
            antyOxValue.setText(it.antyOxSeekbar.text)
            bindSeekbar(antyOxSeekbar, it.antyOxSeekbar)
            antyOxValue.setText(it.antyOxSeekbar.text)
            bindSeekbar(antyOxSeekbar, it.antyOxSeekbar)
            // The zero label always shows the ZERO_DIGIT constant, not a value from the state.
            zeroValue.setText(StringUtils.ZERO_DIGIT)
            factorValue.setText(it.factorSeekbar.text)
            bindSeekbar(factorSeekbar, it.factorSeekbar)
        }

        // Enablement and visibility are set first, then the input values from the state are
        // written back into the fields.
        state.dietSectionViewState?.let { dietSection ->
            weightInput.isEnabled = dietSection.isWeightInputEditable
            commentInput.isEnabled = dietSection.isCommentInputEditable
            commentLayout.isVisible = dietSection.isCommentInputVisible
            inputContainer.isVisible = dietSection.isInputContainerVisible

            // The caret is moved to the end of the state's value, so each render after a keystroke
            // leaves it after the text, for example at index 3 for "120".
            commentInput.setSafeText(dietSection.commentInputValue)
            commentInput.setSelection(dietSection.commentInputValue.length)
            weightInput.setSafeText(dietSection.weightInputValue)
            weightInput.setSelection(dietSection.weightInputValue.length)

            totalCalories.text = dietSection.totalCalories
        }

        // Comparing first means a state with the same menu does not trigger invalidateOptionsMenu;
        // the activity then rebuilds the menu from the new menuResId.
        if (menuResId != state.menuId) {
            menuResId = state.menuId
            requireActivity().invalidateOptionsMenu()
        }
        // The action bar is refreshed only when the title changes, for the same reason as the menu
        // check above.
        if (title != state.title) {
            title = state.title
            updateMainActionBar()
        }
    }

    /**
     * Posting the call with this fragment defers showKeyboard to a later run of the view's message
     * queue.
     */
    private fun handleSideEffect(effect: SideEffect) = when (effect) {
        is ViewEffect.ShowKeyboardForWeight -> requireView().postSafe(this) { showKeyboard() }
    }
}
