/*
 * Shows a full-height bottom sheet that lists alternative exercises and returns the one the user
 * picks. The content layout is inflated into the container's scroll view and bound there. The
 * adapter's click callback sends ExerciseClicked to the view model. Each Success state refills the
 * list and scrolls to the selected row. When the view model emits CloseWithSelection, the chosen
 * id is posted as a fragment result under REQUEST_KEY and the sheet dismisses itself. show opens
 * the sheet with the course and day-exercise ids as arguments.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.ViewBottomSheetContainerReplaceActiveExerciseBinding
import fitness.online.app.databinding.ViewReplaceActiveExerciseBottomSheetBinding
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.bind
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class ReplaceActiveExerciseBottomSheet : Hilt_ReplaceActiveExerciseBottomSheet() {

    /**
     * Only the container binding is kept; the content binding is looked up again from the view
     * whenever it is needed.
     */
    private var containerBinding: ViewBottomSheetContainerReplaceActiveExerciseBinding? = null

    private val viewModel: ReplaceActiveExerciseViewModel by viewModels()
    /**
     * The adapter belongs to the fragment instance, not the view, and each row click is routed to
     * the view model through onSwitchingClick.
     */
    private val adapter =
        AdapterWithDiff(selectAlternativeExerciseItemDelegate(::onSwitchingClick))

    override val layoutId = R.layout.view_bottom_sheet_container_replace_active_exercise

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When the base class gives no view, nothing is inflated or bound.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        containerBinding = ViewBottomSheetContainerReplaceActiveExerciseBinding.bind(view).also {
            // The content goes into the container's scroll view.
            inflater.inflate(R.layout.view_replace_active_exercise_bottom_sheet, it.viewContainer, true)
        }
        return view
    }

    override fun onDestroyView() {
        // Drops the references to the destroyed view hierarchy, since the fragment can outlive its
        // view.
        containerBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerBinding?.btnClose?.setOnClickListener {
            dismiss()
        }

        // The content layout is the first child of the container's scroll view
        val childAt = requireView().requireViewById<NestedScrollView>(R.id.view_container).getChildAt(0)
        val binding = ViewReplaceActiveExerciseBottomSheetBinding::class.bind(childAt)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Collection is tied to the view lifecycle, so state and side effects arrive only while
        // the view exists.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    override fun onShowBottomSheet(
        bottomSheet: FrameLayout,
        behavior: BottomSheetBehavior<FrameLayout>,
        dialog: BottomSheetDialog,
    ) {
        val layoutParams = bottomSheet.layoutParams
        // Stretches the sheet to the parent's full height before the base implementation runs.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams

        super.onShowBottomSheet(bottomSheet, behavior, dialog)
    }

    private fun onSwitchingClick(exerciseId: Long) {
        viewModel.dispatchAction(Action.ExerciseClicked(exerciseId))
    }

    private fun handleState(state: State) = when (state) {
        // Loading and Failure leave the current list as it is.
        State.Loading, State.Failure -> Unit

        is State.Success -> {
            // The selected position is captured here so the callback below can scroll to it.
            val index = state.items.indexOfFirst { it.isSelected }

            // The callback is installed before the new list is assigned, so it is already in place
            // for this update. It fetches the content binding afresh because no binding is stored
            // for it.
            adapter.itemsUpdatedCallback = {
                val childAt = requireView().requireViewById<NestedScrollView>(R.id.view_container).getChildAt(0)
                val binding = ViewReplaceActiveExerciseBottomSheetBinding::class.bind(childAt)
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }

            adapter.items = state.items
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) = when (sideEffect) {
        is SideEffect.CloseWithSelection -> {
            // The receiving fragment listens on REQUEST_KEY and reads the chosen id as a Long
            // under RESULT_SELECTED_ID.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_SELECTED_ID to sideEffect.exerciseId)
            )

            dismiss()
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager, courseId: Long, dayExerciseId: Long) {
            val tag = ReplaceActiveExerciseBottomSheet::class.java.name

            // If a fragment with this tag is already registered, nothing new is created or shown,
            // so repeated calls do not stack sheets.
            fragmentManager.findFragmentByTag(tag) ?: ReplaceActiveExerciseBottomSheet()
                .withArgs("course_id" to courseId, "day_exercise_id" to dayExerciseId)
                .show(fragmentManager, tag)
        }

        const val REQUEST_KEY = "replace_exercise_request"
        const val RESULT_SELECTED_ID = "replace_exercise_selected_id"
    }

}
