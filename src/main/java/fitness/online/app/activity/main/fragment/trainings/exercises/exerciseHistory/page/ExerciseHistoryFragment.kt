/*
 * Shows one training-day exercise: its video, its comment and the list of logged sets, with the
 * presenter doing the work. onCreate builds the presenter from the arguments and the Hilt-injected
 * collaborators, then registers listeners for the results of the two bottom sheets. onViewCreated
 * builds the video player factory and the video wrapper before calling the base class. The
 * presenter drives the screen through the contract's show methods. Each dialog or sheet feeds its
 * answer back: entered sets through NewRecordTask or UpdateRecordTask, and the start-of-workout
 * checks through handleStartTrainingStep. Players are released and the wrapper is dropped when the
 * view is destroyed.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.StartTrainingInteractor
import fitness.online.app.activity.main.fragment.vacation.VacationModeInfoBottomSheet
import fitness.online.app.databinding.DialogTrainingStartBinding
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer.ExerciseHistoryExoPlayerFactory
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseBottomSheet
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.App
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.recycler.holder.trainings.exerciseHistoryAdapterDelegate
import fitness.online.app.recycler.holder.trainings.exerciseHistoryTitleAdapterDelegate
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.dialog.EditHistoryRecordDialog
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import kotlinx.coroutines.launch
import kotlin.uuid.Uuid
import javax.inject.Inject

/**
 * The sets logged for one exercise of a training day, under the exercise video and a header with
 * today's progress against the plan and the exercise's timer. A tap on a set edits it; a long
 * press offers to delete it.
 */
@AndroidEntryPoint
class ExerciseHistoryFragment :
    Hilt_ExerciseHistoryFragment<FragmentExerciseHistoryBinding, ExerciseHistoryFragmentPresenter>(),
    ExerciseHistoryFragmentContract.View {

    /**
     * Hilt injects these fields in onAttach, so every one is set by the time onCreate hands them
     * to the presenter.
     */
    @Inject
    lateinit var exerciseHistoryInteractor: ExerciseHistoryInteractor

    @Inject
    lateinit var trainingDayExercisesRepository: TrainingDayExercisesRepository

    @Inject
    lateinit var handbookRepository: HandbookRepository

    @Inject
    lateinit var handbookExerciseHistoryUiMapper: HandbookExerciseHistoryUiMapper

    @Inject
    lateinit var handbookMediaCacheRepository: HandbookMediaCacheRepository

    /**
     * Also read on each switch-exercise click, for the current subscription state.
     */
    @Inject
    lateinit var subscriptionHelperFacade: SubscriptionHelperFacade

    @Inject
    lateinit var resourcesFacade: ResourcesFacade

    @Inject
    lateinit var trainingCoursesRepository: TrainingCoursesRepository

    @Inject
    lateinit var activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor

    @Inject
    lateinit var startTrainingInteractor: StartTrainingInteractor

    @Inject
    lateinit var workoutSessionTimerFacade: WorkoutSessionTimerFacade

    @Inject
    lateinit var workoutSessionTimerWorkerLauncher: WorkoutSessionTimerWorkerLauncher

    @Inject
    lateinit var exerciseTimerFacade: ExerciseTimerFacade

    /** Any answer to the Bluetooth permission goes on to the next check before the workout. */
    private val blePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Registered while the fragment is being built, since activity result launchers must be
        // registered before the fragment is started.
        presenter.handleStartTrainingStep(StartTrainingInteractor.StartTrainingStep.BleChecked)
    }

    /**
     * Kept for the view's life so onDestroyView can release every player the factory made.
     */
    private var exoPlayerFactory: ExerciseHistoryExoPlayerFactory? = null

    /**
     * Null without a view, so state sent to displayVideoData after onDestroyView is dropped.
     */
    private var videoViewWrapper: ExerciseHistoryVideoViewWrapperV2? = null

    /**
     * Both properties go through binding, so they are valid only while the view exists.
     */
    override val endlessRecyclerView: RecyclerView
        get() = binding.recyclerView

    override val progressView: View
        get() = binding.progressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Optional values come through longOrNull. When the page is opened from the day pager,
        // only the day exercise, course and training day are set, so the handbook exercise, day
        // and start time reach the presenter as null.
        presenter = ExerciseHistoryFragmentPresenter(
            dayExerciseId = args.getLong(ARG_DAY_EXERCISE_ID),
            courseId = args.longOrNull(ARG_COURSE_ID),
            handbookExerciseId = args.longOrNull(ARG_HANDBOOK_EXERCISE_ID),
            trainingDayId = args.longOrNull(ARG_TRAINING_DAY_ID),
            dayId = args.longOrNull(ARG_DAY_ID),
            startTime = args.longOrNull(ARG_START_TIME),
            interactor = exerciseHistoryInteractor,
            trainingDayExercisesRepository = trainingDayExercisesRepository,
            handbookRepository = handbookRepository,
            historyUiMapper = handbookExerciseHistoryUiMapper,
            resourcesFacade = resourcesFacade,
            trainingCoursesRepository = trainingCoursesRepository,
            activeTrainingDayExerciseInteractor = activeTrainingDayExerciseInteractor,
            startTrainingInteractor = startTrainingInteractor,
            workoutSessionTimerFacade = workoutSessionTimerFacade,
            workoutSessionTimerWorkerLauncher = workoutSessionTimerWorkerLauncher,
            exerciseTimerFacade = exerciseTimerFacade,
        )
        // Both listeners are tied to this fragment's lifecycle and set in onCreate. The sheets are
        // shown on childFragmentManager, so their results are delivered once the fragment is
        // started, also after recreation.
        childFragmentManager.setFragmentResultListener(ReplaceActiveExerciseBottomSheet.REQUEST_KEY, this, ReplaceExerciseResultListener(this))
        childFragmentManager.setFragmentResultListener(VacationModeInfoBottomSheet.REQUEST_KEY, this) { _, result ->
            val clicked = result.getBoolean(VacationModeInfoBottomSheet.RESULT_BUTTON_CLICKED)
            // A result without the flag reads as false.
            presenter.handleStartTrainingStep(StartTrainingInteractor.StartTrainingStep.VacationChecked(clicked))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExerciseHistoryBinding =
        FragmentExerciseHistoryBinding.inflate(inflater, container, false)

    /**
     * Two row types: the title row, which gets the exercise timer storage, and the set rows, whose
     * click and long click go to the presenter.
     */
    override fun createAdapter(): AdapterWithDiff =
        AdapterWithDiff(arrayOf(
            exerciseHistoryTitleAdapterDelegate(App.singletonEntryPoint.exerciseTimerStorage()),
            exerciseHistoryAdapterDelegate(presenter::onRecordClicked, presenter::onRecordLongClicked),
        ))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new factory is built for each view; the previous one was released in onDestroyView.
        val factory = ExerciseHistoryExoPlayerFactory(requireContext(), handbookMediaCacheRepository)
        exoPlayerFactory = factory
        videoViewWrapper = ExerciseHistoryVideoViewWrapperV2(
            fragmentBinding = binding,
            exerciseHistoryExoPlayerFactory = factory,
            subscriptionHelperFacade = subscriptionHelperFacade,
            // The exercise's video full screen, closed by its cross.
            onVideoClicked = {
                IntentHelper.openHlsVideoActivity(requireActivity(), HlsVideoDataInput(it.videoUrl, R.drawable.ic_actionbar_close_white))
            },
            onSwitchExerciseClicked = {
                // Switching to an alternative exercise is a subscription feature.
                if (!subscriptionHelperFacade.state.value.hasSubscriptionOrTrial) {
                    // Reached when the current value of the subscription state has neither a
                    // subscription nor a trial; the check runs again on each click.
                    IntentHelper.openSubscriptionActivity(requireActivity(), "S Carousel", true)
                } else {
                    presenter.onSwitchExerciseClicked()
                }
            },
            onExerciseInfoClicked = { presenter.showExerciseInfo() },
            onRightWrongButtonClicked = {},
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Every player of this view is released; the next onViewCreated builds a new factory and
        // wrapper.
        videoViewWrapper = null
        exoPlayerFactory?.releaseAll()
        exoPlayerFactory = null
        super.onDestroyView()
    }

    override fun displayVideoData(state: ExerciseHistoryVideoViewWrapperViewState) {
        videoViewWrapper?.bindViewState(state)
    }

    override fun setDayExercise(dayExercise: TrainingDayExercise) {
        binding.tvComment.text = dayExercise.comment
        // A blank comment hides the text view rather than leaving an empty line.
        binding.tvComment.isVisible = dayExercise.comment.isNotBlank()
    }

    override fun showAlert(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showDeleteRecordConfirmation(completedSet: ExerciseCompletedSet) {
        // Only the positive button acts, handing the same set back to the presenter; cancel just
        // closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_record_question)
            .setPositiveButton(R.string.delete) { _, _ -> presenter.deleteRecord(completedSet) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showNewRecordDialog() {
        EditHistoryRecordDialog.show(requireContext(), null, object : EditHistoryRecordDialog.EditRecordDialogListener {
            override fun onRecordEntered(completedSet: ExerciseCompletedSet?, repeats: Int, value: String?) {
                // A new set: no existing set is passed, a missing weight becomes an empty string,
                // and each entry gets a fresh random Uuid.
                NewRecordTask(presenter, value.orEmpty(), repeats, null, Uuid.random(), true).run()
            }
        })
    }

    override fun showEditRecordDialog(completedSet: ExerciseCompletedSet) {
        EditHistoryRecordDialog.show(requireContext(), completedSet, object : EditHistoryRecordDialog.EditRecordDialogListener {
            override fun onRecordEntered(completedSet: ExerciseCompletedSet?, repeats: Int, value: String?) {
                // The set handed back by the dialog is the one updated, and its comment is kept as
                // it was; a null set does nothing.
                val edited = completedSet ?: return
                UpdateRecordTask(presenter, edited, repeats, value.orEmpty(), edited.comment).run()
            }
        })
    }

    override fun showTrainingStartDialog() {
        // The start button gets TrainingStartDialogListener with 1, while showStartQuestion gives
        // the cancel button the same listener with 0.
        showStartQuestion(R.string.training_start_title, R.string.training_start_message) { dialog ->
            TrainingStartDialogListener(dialog, this, 1)
        }
    }

    override fun requestBlePermission() {
        // The answer arrives in the callback of blePermissionLauncher.
        blePermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
    }

    override fun showVacationActiveSheet() {
        // Shown on childFragmentManager so its result reaches the listener registered in onCreate.
        VacationModeInfoBottomSheet.show(childFragmentManager)
    }

    /**
     * Unlike the plain start question, its start button does not use TrainingStartDialogListener
     * but confirms through the presenter.
     */
    override fun showAlreadyHadTrainingDialog() {
        showStartQuestion(R.string.training_already_had_title, R.string.training_already_had_message) { dialog ->
            View.OnClickListener {
                // The dialog closes first, and the confirmation then runs as a coroutine in the
                // presenter's worker scope.
                dialog.dismiss()
                presenter.presenterWorkerScope.launch { presenter.onAlreadyHadTrainingConfirmed() }
            }
        }
    }

    /** The start question: its cancel button keeps the set without a workout, [onStart] gives the start button's listener. */
    private fun showStartQuestion(title: Int, message: Int, onStart: (Dialog) -> View.OnClickListener) {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogTrainingStartBinding.inflate(layoutInflater)
        dialogBinding.tvTitle.setText(title)
        dialogBinding.tvMessage.setText(message)
        dialogBinding.btnCancel.setOnClickListener(TrainingStartDialogListener(dialog, this, 0))
        dialogBinding.btnStart.setOnClickListener(onStart(dialog))
        dialog.setContentView(dialogBinding.root)
        // Back presses and outside taps do not close it, which leaves the choice to the two
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun showReplaceExerciseSheet(courseId: Long, dayExerciseId: Long) {
        // Shown on childFragmentManager so the ReplaceExerciseResultListener registered in
        // onCreate receives its result.
        ReplaceActiveExerciseBottomSheet.show(childFragmentManager, courseId, dayExerciseId)
    }

    override fun showTimerSubscriptionOffer() {
        // Opens the same subscription screen that the switch-exercise button opens for users
        // without a subscription or trial.
        IntentHelper.openSubscriptionActivity(requireActivity(), "S Carousel", true)
    }

    /** The pager's add button: a new set of this page's exercise. */
    fun onAddRecordClicked() = presenter.onAddRecordClicked()

    /**
     * Both factories share these keys, and which keys are present decides what the presenter
     * receives.
     */
    companion object {
        private const val ARG_DAY_EXERCISE_ID = "day_exercise_id"
        private const val ARG_COURSE_ID = "course_id"
        private const val ARG_HANDBOOK_EXERCISE_ID = "handbook_exercise_id"
        private const val ARG_TRAINING_DAY_ID = "training_day_id"
        private const val ARG_DAY_ID = "day_id"
        private const val ARG_START_TIME = "start_time"

        // getLong gives 0 for a missing key, so containsKey is what tells an absent value from a
        // stored 0.
        private fun Bundle.longOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null

        /** A page of a training day's exercises, opened from the day. */
        fun newInstance(dayExerciseId: Long, courseId: Long, trainingDayId: Long): ExerciseHistoryFragment =
            ExerciseHistoryFragment().apply {
                // Only three values are stored; the others read as null through longOrNull.
                arguments = bundleOf(
                    ARG_DAY_EXERCISE_ID to dayExerciseId,
                    ARG_COURSE_ID to courseId,
                    ARG_TRAINING_DAY_ID to trainingDayId,
                )
            }

        /**
         * Opened from the workout results: the exercise as done in the workout that started at
         * [startTime] on the training day [trainingDayId] of course [courseId].
         */
        fun newInstanceFromPrileTec(
            dayExerciseId: TrainingDayExerciseId,
            courseId: Long,
            handbookExerciseId: Long,
            trainingDayId: Long,
            dayId: Long,
            startTime: Long,
        ): ExerciseHistoryFragment = ExerciseHistoryFragment().apply {
            // The typed day exercise id is stored as its raw Long, the form that onCreate reads
            // with getLong.
            arguments = bundleOf(
                ARG_DAY_EXERCISE_ID to dayExerciseId.value,
                ARG_COURSE_ID to courseId,
                ARG_HANDBOOK_EXERCISE_ID to handbookExerciseId,
                ARG_TRAINING_DAY_ID to trainingDayId,
                ARG_DAY_ID to dayId,
                ARG_START_TIME to startTime,
            )
        }
    }
}
