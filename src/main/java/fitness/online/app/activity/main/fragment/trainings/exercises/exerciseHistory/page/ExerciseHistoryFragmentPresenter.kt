package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.net.Uri
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.StartTrainingInteractor
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.recycler.data.trainings.ExerciseHistoryTitleData
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import fitness.online.app.util.getExecutedDateString
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date
import kotlin.uuid.Uuid

/**
 * Loads the day exercise, its active handbook exercise (for the video) and the exercise's
 * completed sets: local pages first, then a refresh from the server.
 */
class ExerciseHistoryFragmentPresenter(
    val dayExerciseId: Long,
    val courseId: Long?,
    private val handbookExerciseId: Long?,
    val trainingDayId: Long?,
    val dayId: Long?,
    val startTime: Long?,
    private val interactor: ExerciseHistoryInteractor,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val handbookRepository: HandbookRepository,
    private val historyUiMapper: HandbookExerciseHistoryUiMapper,
    val resourcesFacade: ResourcesFacade,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    private val startTrainingInteractor: StartTrainingInteractor,
    private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
    private val workoutSessionTimerWorkerLauncher: WorkoutSessionTimerWorkerLauncher,
    private val exerciseTimerFacade: ExerciseTimerFacade,
) : BaseEndlessFragmentContract.Presenter<ExerciseHistoryFragmentContract.View>(), ExerciseHistoryTitleItem.Listener {

    /** Work that must not run on the main thread (database, network). */
    val presenterWorkerScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var trainingDayExercise: TrainingDayExercise? = null
        private set

    var handbookExercise: HandbookExercise? = null
        private set

    var videoWrapperState: ExerciseHistoryVideoViewWrapperViewState? = null
        private set

    /** A set (or timer) waiting for the user's answer whether to start a workout first. */
    var pendingStart: PendingExerciseStart? = null

    /** The completed flag and the dialog's uuid of the set waiting in [pendingStart]. */
    private var pendingRecordCompleted = true
    private var pendingRecordUuid: Uuid? = null

    /** The edit of each set still being kept; a newer edit of a set replaces it ([UpdateRecordTask]). */
    val updateJobs = HashMap<Uuid, Job>()

    /** Every completed set loaded so far, newest first. */
    private val history = mutableListOf<ExerciseCompletedSet>()

    /** The header's exercise and last shown values; null until the exercise is loaded. */
    private var titleData: ExerciseHistoryTitleData? = null

    /** Every tick and change of the exercise timer shows the header again (its countdown). */
    private val timerListener = object : ExerciseTimerFacade.TimerEventsListener {
        override fun onTimerFinished(data: ExerciseTimerData) = showHistory()

        override fun onTimerStateChanged(data: ExerciseTimerData?) = showHistory()
    }

    fun requireTrainingDayExercise(): TrainingDayExercise =
        requireNotNull(trainingDayExercise) { "Expected the day exercise to be loaded" }

    override fun onFirstViewAttach() {
        exerciseTimerFacade.addListener(timerListener)
        presenterScope.launch {
            val loaded = runCatching { withContext(Dispatchers.IO) { loadExercise() } }
            loaded.onFailure {
                Timber.e(it, "Failed to load day exercise $dayExerciseId")
                onLoadError(it, BaseEndlessFragmentContract.Presenter.CODE_REFRESH)
            }
            if (loaded.getOrNull() != null) {
                val dayExercise = requireTrainingDayExercise()
                sendViewAction { it.setDayExercise(dayExercise) }
                videoWrapperState?.let { state -> sendViewAction { it.displayVideoData(state) } }
                reload()
            }
        }
    }

    private suspend fun loadExercise(): TrainingDayExercise? {
        val dayExercise = trainingDayExercisesRepository.getTrainingDayExercise(TrainingDayExerciseId(dayExerciseId))
            ?: error("No day exercise $dayExerciseId")
        trainingDayExercise = dayExercise
        loadActiveExercise(dayExercise)
        return dayExercise
    }

    /** The exercise done for the day exercise (the original or the alternative swapped in) and its video. */
    private suspend fun loadActiveExercise(dayExercise: TrainingDayExercise) {
        val exerciseId = handbookExerciseId ?: activeTrainingDayExerciseInteractor.getActiveExerciseByExercise(dayExercise).activeExerciseId
        // Only a day of a course the user does now offers its exercise's alternatives.
        val course = courseId?.takeIf { startTime == null }?.let { trainingCoursesRepository.getCourseById(it, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE) }
        val canSwitch = course != null && activeTrainingDayExerciseInteractor.getAvailableAlternatives(course, dayExercise).size >= 2
        handbookExercise = handbookRepository.getExercise(exerciseId)?.also { exercise ->
            val active = if (handbookExerciseId != null) {
                activeTrainingDayExerciseInteractor.createLocalActiveDayExercise(dayExercise, exerciseId)
            } else {
                activeTrainingDayExerciseInteractor.getActiveExerciseByExercise(dayExercise)
            }
            titleData = active?.let {
                ExerciseHistoryTitleData(exercise, it, titleData?.lastCountsValue, titleData?.lastRepeatsValue, titleData?.lastTimerValue, null, dayExercise)
            }
            videoWrapperState = ExerciseHistoryVideoViewWrapperViewState(
                activeHandbookExercise = exercise,
                exerciseVideoUrl = Uri.parse(exercise.videoUrl),
                playVideo = exercise.videoUrl.isNotBlank(),
                showSwitchExerciseButton = canSwitch,
                showRightWrongUrl = false,
            )
        }
    }

    fun onSwitchExerciseClicked() {
        val courseId = courseId ?: return
        sendViewAction { it.showReplaceExerciseSheet(courseId, dayExerciseId) }
    }

    /** The alternative chosen in the sheet becomes the day exercise's active one; the page shows it. */
    suspend fun onAlternativeExerciseSelected(exerciseId: Long) {
        val dayExercise = trainingDayExercise ?: return
        withContext(Dispatchers.IO) {
            activeTrainingDayExerciseInteractor.setActiveExerciseId(dayExercise.id, exerciseId)
            loadActiveExercise(dayExercise)
        }
        videoWrapperState?.let { state -> sendViewAction { it.displayVideoData(state) } }
        reload(hideProgress = true)
    }

    override fun subscribeRefresh(): Disposable? {
        val dayExercise = trainingDayExercise ?: return null
        return launchDisposable {
            interactor.syncAndGetHistoryRemote(
                dayExercise = dayExercise,
                selectedExerciseId = handbookExerciseId,
                currentPage = FIRST_PAGE,
                currentHistorySize = history.size,
                locallyAddedRecordsSize = 0,
                pageSize = pageSize,
                updatePageForced = { page -> pageIndex = page + 1 },
            ).fold(
                onSuccess = { sets -> onHistoryLoaded(sets, replace = true, isPage = false) },
                onFailure = { onLoadError(it, BaseEndlessFragmentContract.Presenter.CODE_REFRESH) },
            )
        }
    }

    override fun subscribeLoadMore(pageSize: Int, pageIndex: Int?): Disposable? {
        val dayExercise = trainingDayExercise ?: return null
        val page = pageIndex ?: return null
        return launchDisposable {
            interactor.getHistoryLocal(
                dayExercise = dayExercise,
                handbookExerciseId = handbookExerciseId,
                page = page,
                limit = pageSize,
            ).fold(
                onSuccess = { sets -> onHistoryLoaded(sets, replace = page == FIRST_PAGE, isPage = true) },
                onFailure = { onLoadError(it, BaseEndlessFragmentContract.Presenter.CODE_LOAD_MORE) },
            )
        }
    }

    private suspend fun onHistoryLoaded(sets: List<ExerciseCompletedSet>, replace: Boolean, isPage: Boolean) {
        if (replace) history.clear()
        // A refresh may return sets already loaded from a local page; each set is kept once.
        val known = history.mapTo(HashSet()) { it.completedSetUuid }
        history += sets.filter { known.add(it.completedSetUuid) }
        history.sortByDescending { it.completedAt }
        val items = mapHistory()
        // The whole list is shown again, so day headers and set numbers stay right across pages.
        if (isPage) {
            onPageLoaded(items, replace = true, hasMore = sets.size >= pageSize)
        } else {
            onPageLoaded(items, replace = true, hasMore = pageIndex != null, advancePage = false)
        }
    }

    /** The list shown again as it is, with the header's timer as it is now. */
    private fun showHistory() {
        if (titleData == null) return
        presenterScope.launch {
            onPageLoaded(mapHistory(), replace = true, hasMore = pageIndex != null, advancePage = false)
        }
    }

    /** The header: today's sets of the exercise against its plan, and its timer on a course day's page. */
    private fun titleItem(sets: List<ExerciseCompletedSet>): ExerciseHistoryTitleItem? {
        val data = titleData ?: return null
        data.setTodayCompletedSets(sets.filter { DateUtils.isToday(Date.from(it.completedAt)) })
        return ExerciseHistoryTitleItem(data, this, timerEnabled = courseId != null && startTime == null, animationEnabled = true)
    }

    /**
     * The header, then the sets: sets of one day are numbered from the first done that day; the
     * date is shown above the day's newest set. The history is copied here, on the thread that
     * changes it, before the mapping moves off it.
     */
    private suspend fun mapHistory(): List<AdapterDelegateItem> {
        val sets = history.toList()
        return withContext(Dispatchers.IO) {
            val byDay = sets.groupBy { it.getExecutedDateString() }
            val setNumbers = HashMap<Uuid, Int>()
            byDay.values.forEach { daySets ->
                daySets.asReversed().forEachIndexed { index, set -> setNumbers[set.completedSetUuid] = index + 1 }
            }
            listOfNotNull(titleItem(sets)) + sets.mapIndexed { index, set ->
                val date = set.getExecutedDateString()
                historyUiMapper.mapToHistoryItem(set, setNumbers[set.completedSetUuid]).copy(
                    dateVisible = index == 0 || sets[index - 1].getExecutedDateString() != date,
                    dividerVisible = index < sets.lastIndex && sets[index + 1].getExecutedDateString() == date,
                )
            }
        }
    }

    fun onAddRecordClicked() {
        if (trainingDayExercise != null) sendViewAction { it.showNewRecordDialog() }
    }

    /** The header's sets counter: a new set, as the add button. */
    override fun onCounterClick(item: ExerciseHistoryTitleItem) = onAddRecordClicked()

    override fun onTimerStartClick(item: ExerciseHistoryTitleItem) = StartTimerTask(this).run()

    /** The timer is a subscription feature: its placeholder offers the subscription. */
    override fun onTimerLockClick(item: ExerciseHistoryTitleItem) {
        sendViewAction { it.showTimerSubscriptionOffer() }
    }

    override fun onInfoClick(item: ExerciseHistoryTitleItem) = showExerciseInfo()

    /** The exercise's description: the header's info, and the video's info button. */
    fun showExerciseInfo() {
        val exercise = handbookExercise ?: return
        sendViewAction { it.showAlert(exercise.title, exercise.description) }
    }

    /**
     * The header's timer button ([StartTimerTask]) starts or stops the exercise's timer; on a
     * course day's page while no workout runs it first asks whether to start one, the timer
     * waiting in [pendingStart] until the answer.
     */
    suspend fun startExerciseTimer() {
        val dayExercise = trainingDayExercise ?: return
        val course = loadCourse() ?: return
        if (startTime == null && !workoutSessionTimerFacade.isRunning()) {
            pendingStart = PendingExerciseStart.Timer
            sendViewAction { it.showTrainingStartDialog() }
            return
        }
        exerciseTimerFacade.startStopTimer(dayExercise, handbookExercise, course)
    }

    /**
     * A new set of this exercise, from the set dialog ([NewRecordTask] converts the weight). A set
     * of the course's day while no workout runs first asks whether to start one
     * ([TrainingStartDialogListener]); the set waits in [pendingStart] until the answer.
     */
    suspend fun newRecord(index: Int, value: String?, note: String?, isCompleted: Boolean, updateUuid: Uuid) {
        val dayExercise = trainingDayExercise ?: return
        val course = loadCourse()
        if (courseId != null && course == null) return
        if (course != null && startTime == null && !workoutSessionTimerFacade.isRunning()) {
            pendingRecordCompleted = isCompleted
            pendingRecordUuid = updateUuid
            pendingStart = PendingExerciseStart.Record(index, value.orEmpty(), note.orEmpty())
            onView { it.showTrainingStartDialog() }
            return
        }
        saveRecord(course, dayExercise, index, value, note, updateUuid, workoutUuid = null, startsTimer = isCompleted)
    }

    /** A view action from the worker scope, run on the main thread. */
    private suspend fun onView(action: (ExerciseHistoryFragmentContract.View) -> Unit) =
        withContext(Dispatchers.Main) { sendViewAction(action) }

    /** The alert shown when a set could not be kept, changed or deleted, or its course not loaded. */
    private fun showNewHistoryError(view: ExerciseHistoryFragmentContract.View) = view.showAlert(
        resourcesFacade.getString(R.string.attention),
        resourcesFacade.getString(R.string.error_new_history),
    )

    private suspend fun loadCourse(): TrainingCourse? {
        val courseId = courseId ?: return null
        return runCatching {
            withContext(Dispatchers.IO) { trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE) }
        }.onFailure { error ->
            Timber.e(error, "Failed to load course $courseId")
            onView(::showNewHistoryError)
        }.getOrNull()
    }

    /**
     * Keeps the set on the device and refreshes the history, which first sends the sets not yet
     * sent (`courses/completed_sets`); without a connection they wait for the next refresh. During
     * a workout the set starts the rest timer; the day's last exercise done asks to finish it.
     */
    private suspend fun saveRecord(
        course: TrainingCourse?,
        dayExercise: TrainingDayExercise,
        repeats: Int,
        value: String?,
        comment: String?,
        uuid: Uuid,
        workoutUuid: Uuid?,
        startsTimer: Boolean,
    ) {
        // A set done during the course's workout belongs to it: its results find their sets by its guid.
        // The guid goes on the set as it is created, before a sync can send it.
        val workout = workoutUuid ?: workoutSessionTimerFacade.getWorkoutSessionTimerData()
            ?.takeIf { course != null && workoutSessionTimerFacade.hasActiveTraining(course.id) }?.workoutResultGuid?.let { Uuid.parse(it) }
        val created = interactor.createLocalRecord(
            course = course,
            currentActiveExerciseId = handbookExercise?.id ?: dayExercise.originalHandbookExerciseId,
            dayExercise = dayExercise,
            repeats = repeats,
            value = value?.takeIf { it.isNotEmpty() },
            comment = comment?.takeIf { it.isNotEmpty() },
            completedSetUuid = uuid,
            workoutUuid = workout,
        )
        created.onSuccess { (set, todaySets) ->
            withContext(Dispatchers.Main) {
                history.add(0, set)
                onPageLoaded(mapHistory(), replace = true, hasMore = pageIndex != null, advancePage = false)
                reload(hideProgress = true)
            }
            if (course != null && startsTimer && workoutSessionTimerFacade.hasActiveTraining(course.id)) {
                val sorted = todaySets.sortedBy { it.completedAt }
                val exerciseDone = withContext(Dispatchers.Main) {
                    exerciseTimerFacade.newRecord(
                        historyRecord = set,
                        dayExercise = dayExercise,
                        handbookExercise = handbookExercise,
                        course = course,
                        newCompletedSetCount = sorted.size,
                        newCompletedSetNumber = sorted.indexOfFirst { it.completedSetUuid == set.completedSetUuid } + 1,
                        firstDayRecords = todaySets,
                    )
                }
                if (exerciseDone && isLastExerciseOfDay(dayExercise)) {
                    workoutSessionTimerFacade.finishWorkoutSession(
                        R.string.finish_workout_last_exercise_question,
                        null,
                        WorkoutSessionTimerFacade.FinishWorkoutSessionMode.SHOW_RESULTS,
                    )
                }
            }
        }.onFailure { error ->
            Timber.e(error, "Failed to keep a set of day exercise $dayExerciseId")
            onView(::showNewHistoryError)
        }
    }

    private suspend fun isLastExerciseOfDay(dayExercise: TrainingDayExercise): Boolean =
        trainingDayExercisesRepository.getPublishedExercisesByDay(dayExercise.trainingDayId)
            .maxByOrNull { it.position }?.id == dayExercise.id

    /** The "already had a workout today" question answered with start anyway. */
    suspend fun onAlreadyHadTrainingConfirmed() = startTraining(loadCourse())

    /** The start question's confirm button: the checks before a workout starts. */
    suspend fun onTrainingStartConfirmed() {
        handleStartTrainingStep(StartTrainingInteractor.StartTrainingStep.InitialCheck)
    }

    /**
     * The next check before a workout starts ([StartTrainingInteractor]): the Bluetooth
     * permission, an active vacation, a workout already done today; then the workout starts.
     */
    fun handleStartTrainingStep(step: StartTrainingInteractor.StartTrainingStep) {
        presenterWorkerScope.launch {
            val course = loadCourse()
            when (startTrainingInteractor.checkForSameDayTraining(course, step)) {
                StartTrainingInteractor.StartTrainingAction.RequestBlePermission -> onView { it.requestBlePermission() }
                StartTrainingInteractor.StartTrainingAction.ShowVacationActiveDialog -> onView { it.showVacationActiveSheet() }
                StartTrainingInteractor.StartTrainingAction.ShowAlreadyHadTraining -> onView { it.showAlreadyHadTrainingDialog() }
                StartTrainingInteractor.StartTrainingAction.StartTraining -> startTraining(course)
                // The vacation is still on: nothing starts and the waiting set is dropped.
                null -> pendingStart = null
            }
        }
    }

    /** Starts the workout of this day (session timer and its notification), then the waiting set or timer. */
    suspend fun startTraining(course: TrainingCourse?) {
        val dayExercise = trainingDayExercise ?: return
        if (course == null) return
        withContext(Dispatchers.Main) {
            workoutSessionTimerFacade.startTimer(course.id, trainingDayId ?: dayExercise.trainingDayId)
            workoutSessionTimerWorkerLauncher.startWorker()
        }
        val start = pendingStart
        pendingStart = null
        when (start) {
            is PendingExerciseStart.Record ->
                saveRecord(course, dayExercise, start.repeat, start.weight, start.comment, pendingRecordUuid ?: Uuid.random(), workoutUuid = null, startsTimer = pendingRecordCompleted)
            PendingExerciseStart.Timer -> withContext(Dispatchers.Main) {
                exerciseTimerFacade.startStopTimer(dayExercise, handbookExercise, course)
            }
            null -> Unit
        }
    }

    /**
     * The start question's cancel button: the set is kept without a workout, in the day's last
     * finished workout when there is one.
     */
    suspend fun onTrainingStartCanceled(trainingDayId: Long, pendingStart: PendingExerciseStart.Record) {
        val dayExercise = trainingDayExercise ?: return
        val course = loadCourse()
        if (courseId != null && course == null) return
        val workoutUuid = startTrainingInteractor.getWorkoutGuidForSetAddedWithoutTraining(course, trainingDayId)
        saveRecord(course, dayExercise, pendingStart.repeat, pendingStart.weight, pendingStart.comment, Uuid.random(), workoutUuid, startsTimer = false)
    }

    /** The set as kept now (a row may still show it from before it was sent) is edited. */
    fun onRecordClicked(completedSet: ExerciseCompletedSet) {
        presenterScope.launch {
            val kept = interactor.getHistoryRecordByUuid(completedSet.completedSetUuid).getOrNull() ?: completedSet
            sendViewAction { it.showEditRecordDialog(kept) }
        }
    }

    /**
     * Keeps the edited set ([UpdateRecordTask] converted its weight) in place of the old one; the
     * refresh then sends the change (`courses/completed_sets`), or it waits until a connection.
     */
    suspend fun updateRecordJob(completedSet: ExerciseCompletedSet) {
        interactor.editLocalCompletedSet(completedSet).fold(
            onSuccess = {
                val index = history.indexOfFirst { it.completedSetUuid == completedSet.completedSetUuid }
                if (index >= 0) history[index] = completedSet
                onPageLoaded(mapHistory(), replace = true, hasMore = pageIndex != null, advancePage = false)
                reload(hideProgress = true)
            },
            onFailure = { error ->
                Timber.e(error, "Failed to edit set ${completedSet.completedSetUuid}")
                sendViewAction(::showNewHistoryError)
            },
        )
    }

    /**
     * A set typed into the page's inline new-set field is kept before another set is edited. This
     * page takes new sets only through its dialog, which keeps them at once, so none waits here.
     */
    suspend fun submitNewEditFieldRecord() = Unit

    fun onRecordLongClicked(completedSet: ExerciseCompletedSet) {
        sendViewAction { it.showDeleteRecordConfirmation(completedSet) }
    }

    fun deleteRecord(completedSet: ExerciseCompletedSet) {
        presenterScope.launch {
            interactor.deleteRecord(completedSet.completedSetUuid).fold(
                onSuccess = {
                    history.removeAll { it.completedSetUuid == completedSet.completedSetUuid }
                    onPageLoaded(mapHistory(), replace = true, hasMore = pageIndex != null, advancePage = false)
                },
                onFailure = { error ->
                    Timber.e(error, "Failed to delete set ${completedSet.completedSetUuid}")
                    sendViewAction(::showNewHistoryError)
                },
            )
        }
    }

    private fun launchDisposable(block: suspend () -> Unit): Disposable {
        val job: Job = presenterScope.launch(start = CoroutineStart.LAZY) { block() }
        val disposable = Disposables.fromAction { job.cancel() }
        // A finished load counts as disposed, so the next page may start.
        job.invokeOnCompletion { disposable.dispose() }
        job.start()
        return disposable
    }

    override fun onRefresh() {
        reload(hideProgress = true)
    }

    override fun onDestroy() {
        exerciseTimerFacade.removeListener(timerListener)
        presenterWorkerScope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val FIRST_PAGE = BaseEndlessFragmentContract.Presenter.FIRST_PAGE
    }
}
