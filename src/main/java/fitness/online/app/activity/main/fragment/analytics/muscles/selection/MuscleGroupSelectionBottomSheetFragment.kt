/*
 * Shows a bottom sheet that lists muscle items for picking and saving. Item taps and the Save
 * button become Action values sent to the view model's dispatchAction. The view model replies with
 * a ViewState, which refills the list and enables or disables Save, and with SideEffect.Dismiss,
 * which closes the sheet. The bindings and the adapter last only as long as the view, so they are
 * set in onViewCreated before observation starts.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.muscleGroupSelectionItemDelegate
import fitness.online.app.databinding.ViewBottomSheetContainerOutlineGreenButtonsBinding
import fitness.online.app.databinding.ViewSimpleSelectionDialogBinding
import fitness.online.app.recycler.decoration.DividerMiddleItemsDecoration
import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogWithBottomFragment
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.bind
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class MuscleGroupSelectionBottomSheetFragment : Hilt_MuscleGroupSelectionBottomSheetFragment() {

    override val contentLayoutRes = R.layout.view_simple_selection_dialog
    override val buttonsLayoutRes = R.layout.view_bottom_sheet_container_outline_green_buttons
    override val bottomSheetTitle: String get() = getString(R.string.muscles_selection_bottom_sheet_title)

    private var contentBinding: ViewSimpleSelectionDialogBinding by viewLifecycle()
    private var bottomLayoutBinding: ViewBottomSheetContainerOutlineGreenButtonsBinding by viewLifecycle()

    private var adapter: AdapterWithDiff by viewLifecycle()
    val viewModel: MuscleGroupSelectionBottomSheetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base class puts the content layout inside view_container, so the binding is attached
        // to that container's first child; the !! throws if the id is missing.
        contentBinding = ViewSimpleSelectionDialogBinding::class.bind(
            requireView().findViewById<NestedScrollView>(R.id.view_container)!!.getChildAt(0)
        )

        // The buttons layout is bound the same way, from the first child of bottom_container.
        bottomLayoutBinding = ViewBottomSheetContainerOutlineGreenButtonsBinding::class.bind(
            requireView().findViewById<ViewGroup>(R.id.bottom_container)!!.getChildAt(0)
        )

        adapter = AdapterWithDiff(
            arrayOf(
                muscleGroupSelectionItemDelegate { viewModel.dispatchAction(Action.OnItemSelected(it)) }
            )
        )

        with(contentBinding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            adapter = this@MuscleGroupSelectionBottomSheetFragment.adapter

            addItemDecoration(
                DividerMiddleItemsDecoration(
                    requireContext(),
                    R.drawable.divider_gray_deleter,
                    1
                )
            )
        }

        with(bottomLayoutBinding.btnThird) {
            text = this@MuscleGroupSelectionBottomSheetFragment.getString(R.string.btn_cancel)
            // Cancel closes the sheet without sending any action, so nothing is saved.
            setOnClickListener { dismiss() }
        }

        with(bottomLayoutBinding.btnSecond) {
            text = this@MuscleGroupSelectionBottomSheetFragment.getString(R.string.btn_save)
            // Save does not close the sheet itself; it closes only when the view model emits
            // Dismiss.
            setOnClickListener { viewModel.dispatchAction(Action.OnSaveButtonClicked) }
        }

        // This is called last so that the first state arrives after the bindings and the adapter
        // exist; it is tied to viewLifecycleOwner.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    /**
     * Each state replaces the whole item list.
     */
    private fun handleState(state: ViewState) {
        adapter.setItems(state.items)
        bottomLayoutBinding.btnSecond.isEnabled = state.isSaveEnabled
    }

    /**
     * The when is an expression with no else branch, so any new SideEffect type must get a branch
     * here.
     */
    private fun handleSideEffect(sideEffect: SideEffect) = when (sideEffect) {
        is SideEffect.Dismiss -> dismiss()
    }

    companion object {

        private const val MAIN_TAG = "MuscleGroupSelectionBottomSheetFragment"

        /**
         * Display this dialog
         */
        fun show(fragmentManager: FragmentManager) {
            // The tag lookup keeps a second sheet from opening while one with this tag is already
            // attached.
            if (fragmentManager.findFragmentByTag(MAIN_TAG) == null) {
                MuscleGroupSelectionBottomSheetFragment()
                    .show(fragmentManager, MAIN_TAG)
            }
        }
    }
}
