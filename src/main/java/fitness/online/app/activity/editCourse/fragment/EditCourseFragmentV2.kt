/*
 * Hosts the Compose course editor and turns back presses and day-editor results into
 * EditCourseViewModel actions. Back presses become OnBackClicked until CloseWithResult sets
 * resultSent; after that they pass through. Day-editor results arrive as fragment results carrying
 * a request id, which is redeemed against the activity-scoped DayEditorSharedViewModel that
 * DayEditorOpener fills.
 */
package fitness.online.app.activity.editCourse.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import editcourse.EditCourseContentLambda
import fitness.online.app.R
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.editCourse.ui.EditCourseViewModel
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditorSharedViewModel
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.requireLong
import fitness.online.app.util.extensions.withArgs

@AndroidEntryPoint
class EditCourseFragmentV2 :
    Hilt_EditCourseFragmentV2(),
    ToolBarController,
    NavigationController {

    @Inject
    lateinit var errorShower: ErrorShower

    // Set once the activity is being closed with a result; back presses are then no longer intercepted.
    internal var resultSent = false

    internal val editCourseViewModel by viewModels<EditCourseViewModel>()
    /**
     * Activity-scoped, so it outlives this fragment's view and one instance is shared with other
     * screens in the activity.
     */
    internal val daySharedViewModel by activityViewModels<DayEditorSharedViewModel>()

    override val title: String get() = getString(R.string.edit)

    /**
     * Returning true consumes the press and leaves the decision to the view model. Once resultSent
     * is true, the press falls through to the host.
     */
    override fun onBackPressed() = if (resultSent) false else {
        editCourseViewModel.dispatchAction(EditCourseAction.OnBackClicked)
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned id is discarded; the call only checks the argument.
        requireArguments().requireLong(EXTRA_COURSE_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view tree lifecycle, so it is disposed with the fragment's
        // view rather than with the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            EditCourseContentLambda(this@EditCourseFragmentV2, 0).invoke(currentComposer, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so results are delivered only while the view exists.
        // Bundles without a request id, and ids the shared model returns null for, are ignored.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_EDITOR, viewLifecycleOwner) { _, bundle ->
            val requestId = bundle.getString("bundle_request_id") ?: return@setFragmentResultListener
            daySharedViewModel.consumeResult(requestId)?.let { editCourseViewModel.dispatchAction(EditCourseAction.OnEditDayResult(it)) }
        }
    }

    companion object {
        private const val EXTRA_COURSE_ID = "EXTRA_COURSE_ID"
        private const val REQUEST_KEY_EDITOR = "result_key_day_editor"

        @JvmStatic
        fun newInstance(courseId: Long) = EditCourseFragmentV2().withArgs(
            EXTRA_COURSE_ID to courseId
        )
    }
}
