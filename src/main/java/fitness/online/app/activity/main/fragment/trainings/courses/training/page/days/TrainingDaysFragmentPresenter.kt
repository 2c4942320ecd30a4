/*
 * Loads a course and keeps its training days on screen. Each day's lock is recomputed whenever the
 * stored days, the subscription state or a day-unlock event changes. onFirstViewAttach loads the
 * course, sets edit mode and collects the combined flows into showDays, which maps each day
 * through the access interactor and the UI mapper. onDayClicked checks access again, with the
 * subscription cached by the last emission, and either explains the lock or opens the day.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The training days of one course, each with its lock: a day of a template course opens in turn
 * (by timer, or with a subscription past the free days); the day of the running workout always
 * opens.
 */
class TrainingDaysFragmentPresenter(
    val courseId: Long,
    private val isActiveUserTrainer: Boolean,
    private val isCourseEditable: Boolean,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val accessInteractor: TrainingDayAccessInteractor,
    private val uiMapper: TrainingDaysUiMapper,
    private val unlockTimer: TrainingDaysUnlockTimer,
    private val subscriptionHelper: SubscriptionHelperFacade,
    private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
) : TrainingDaysFragmentContract.Presenter() {

    /**
     * This is null until loadCourse finishes, or when it fails; isLockable then treats the days as
     * not lockable.
     */
    private var course: TrainingCourse? = null
    /**
     * Copied from the combined flow on each emission and read by onDayClicked; it is false before
     * the first emission.
     */
    private var hasSubscription = false

    override fun onFirstViewAttach() {
        presenterScope.launch {
            course = loadCourse()
            // Edit mode is set once, from the course as loaded; a missing course gives false.
            val editMode = isCourseEditable && course?.isStandalone == true
            sendViewAction { it.setEditMode(editMode) }
            // The unlock events are mapped to Unit and one is emitted at start, because combine
            // waits for a value from every flow; without it, no list would show until the first
            // unlock.
            val unlocks = unlockTimer.observeDayUnlockEvents().map { }.onStart { emit(Unit) }
            combine(
                trainingDaysRepository.observeTrainingDaysForCourse(courseId),
                subscriptionHelper.observeHasSubscription(),
                unlocks,
            ) { days, subscribed, _ -> days.sortedBy { it.position } to subscribed }
                .collect { (days, subscribed) ->
                    hasSubscription = subscribed
                    // The sorted days are handed to the unlock timer on every emission, before
                    // they are shown.
                    unlockTimer.scheduleNextUnlockTimerIfNeeded(days)
                    showDays(days, subscribed, editMode)
                }
        }
        // refresh starts its own coroutine, so the server call does not wait for the course load
        // or the collection above.
        refresh()
    }

    private suspend fun loadCourse(): TrainingCourse? = try {
        trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled scope still stops; any other error is logged and
        // gives null.
        throw e
    } catch (e: Throwable) {
        Timber.e(e, "Failed to load course %d", courseId)
        null
    }

    private fun showDays(days: List<fitness.online.app.core.domain.model.training.day.TrainingDay>, subscribed: Boolean, editMode: Boolean) {
        // The lock rule and the running session are read once and used for every day in this list.
        val lockable = isLockable()
        val session = workoutSessionTimerFacade.getWorkoutSessionTimerData()
        val items = days.map { day ->
            val access = accessInteractor.calculateTrainingDayAccessType(lockable, day, subscribed, session)
            uiMapper.mapTrainingDaysToDelegateItem(
                trainingDay = day,
                isLockableTrainingDay = lockable,
                isDayAccessible = access == TrainingDayFreemiumAccessType.ACCESSIBLE,
                isEditingOwnTraining = editMode,
                currentCourseId = session?.courseId,
                currentTrainingDay = session?.trainingDayId ?: NO_DAY,
            )
        }
        // There are three cases. An empty list is shown with the empty state. With a session, the
        // list goes through BindDataAction, built with the same values bindData takes. Otherwise
        // it replaces the old list without scrolling.
        if (items.isEmpty()) {
            sendViewAction { view ->
                view.dataReplace(items, null)
                view.showEmptyState()
            }
        } else if (session != null) {
            executeViewAction(BindDataAction(this, items, session, workoutSessionTimerFacade.isRunning()))
        } else {
            sendViewAction { it.dataReplace(items, null) }
        }
    }

    /** Shows [items], scrolled to and marking the day of the running workout when there is one. */
    suspend fun bindData(
        presenter: TrainingDaysFragmentPresenter,
        items: List<AdapterDelegateItem>,
        timerData: WorkoutSessionTimerData,
        isSessionActive: Boolean,
        view: TrainingDaysFragmentContract.View,
    ) {
        // The active day counts only when the session is running and belongs to this course: a
        // session of course 7 on a screen of course 5 gives null, so no scroll and no highlight.
        val activeDayId = timerData.trainingDayId.takeIf { isSessionActive && timerData.courseId == presenter.courseId }
        // A day not in the list gives index -1, turned into null so dataReplace does not scroll.
        val position = activeDayId?.let { dayId -> items.indexOfFirst { it.id == dayId }.takeIf { it >= 0 } }
        view.dataReplace(items, position)
        if (activeDayId != null) view.highlightDay(activeDayId, timerData.courseId)
    }

    /** Days lock only in a course made from a template without a trainer's invoice. */
    private fun isLockable(): Boolean = !isActiveUserTrainer && course?.isTemplateWithoutInvoice == true

    /** Loads the course's days from the server; the list follows the stored days. */
    fun refresh() {
        presenterScope.launch {
            trainingDaysRepository.refreshCourseTrainingDays(courseId, null)
                .onFailure { error ->
                    Timber.e(error, "Failed to refresh days of course %d", courseId)
                    sendViewAction { it.showError(error) }
                }
            // The refresh indicators end whether the call failed or not.
            sendViewAction { view ->
                view.finishRefresh()
                view.hideProgressBar()
            }
        }
    }

    override fun onRefresh() = refresh()

    /**
     * An open day is opened (a trainer opens its details to edit); a locked one is pointed out
     * with what unlocks it.
     */
    fun onDayClicked(dayId: Long) {
        presenterScope.launch {
            val day = trainingDaysRepository.getTrainingDayById(dayId) ?: return@launch
            val access = accessInteractor.calculateTrainingDayAccessType(
                isLockable(), day, hasSubscription, workoutSessionTimerFacade.getWorkoutSessionTimerData()
            )
            // The lock check comes first, so a trainer also gets the explanation for a day that is
            // not accessible.
            when {
                access != TrainingDayFreemiumAccessType.ACCESSIBLE -> {
                    val explanation = accessInteractor.getTrainingDayUnlockExplanationText(day, access)
                    sendViewAction { view ->
                        view.showDayLocked(dayId)
                        view.showMessage(explanation)
                    }
                }
                isActiveUserTrainer -> sendViewAction { it.openDayDetails(dayId) }
                else -> sendViewAction { it.onDaySelected(dayId, courseId) }
            }
        }
    }

    override fun runOnTrainingCourse(consumer: Consumer<TrainingCourse>) {
        // The cached course is used when present, else it is loaded again; if that load fails too,
        // the consumer is not called.
        presenterScope.launch {
            (course ?: loadCourse())?.let(consumer::accept)
        }
    }

    private companion object {
        /**
         * Passed as the current day when there is no running session.
         */
        const val NO_DAY = -1L
    }
}
