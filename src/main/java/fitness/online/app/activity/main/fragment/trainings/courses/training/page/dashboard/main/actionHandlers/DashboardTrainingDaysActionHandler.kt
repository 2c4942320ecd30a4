/*
 * Keeps the training-days section of the dashboard state up to date and handles taps on training
 * days. observeTrainingDaysInvalidationSources merges the course domain state, sort order,
 * subscription status and running workout session into one TrainingDaysDomainState, and each new
 * value goes to invalidateTrainingDays. That method stores the snapshot, picks a window of up to
 * three days around the last completed day, works out each day's access and state, and reduces the
 * list plus an optional next button into ViewState. handleDayClicked reads the stored snapshot, so
 * a click is judged against the data most recently rendered, and it posts either navigation or a
 * locked dialog.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDayState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button.NextButtonWidgetBuilder
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType
import fitness.online.app.core.domain.model.training.day.findLastWorkoutDayIndexIfExist
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.data.local.SortType
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost

/**
 * All state changes and side effects go through containerHost, so this handler must be used from
 * the container that owns ViewState.
 */
class DashboardTrainingDaysActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val domainStateObserver: TrainingDashboardDomainStateObserver,
    private val nextButtonWidgetBuilder: NextButtonWidgetBuilder,
    private val uiMapper: TrainingDaysUiMapper,
    private val trainingDaysUnlockTimer: TrainingDaysUnlockTimer,
    private val trainingDayAccessInteractor: TrainingDayAccessInteractor,
    ) {

    /**
     * One holder instance is given to every day item and survives rebuilds, so each item can read
     * the percentage it last showed, keyed by day id; unknown ids read as 0.
     */
    private val lastPercentageHolderImpl = object : TrainingDayDelegateItem.LastPercentageHolder {
        private val percentages = mutableMapOf<Long, Int>()

        override fun getPercentage(id: Long): Int = percentages[id] ?: 0
        override fun setPercentage(percentage: Int, id: Long) {
            percentages[id] = percentage
        }
    }

    /**
     * Collects data, which affects training days,
     * and calls [invalidateTrainingDays] on update data
     */
    fun observeTrainingDaysInvalidationSources() {
        // repeatOnSubscription restarts the collection each time the container gains a subscriber
        // and stops it when there is none.
        containerHost.intent {
            repeatOnSubscription {
                // The null checks come before orEmpty, so "not loaded yet" (null) stays distinct
                // from "loaded but empty"; distinctUntilChanged compares the data class, so
                // changes to other domain fields do not trigger a rebuild.
                val trainingDaysDomainStateFlow = domainStateObserver.stateFlow()
                    .map { domainState ->
                        TrainingDaysDomainState(
                            activeCourseId = domainState.activeCourseId,
                            activeCourse = domainState.activeCourse,
                            daysOfCourse = domainState.courseTrainingDays.orEmpty(),
                            prileTecForCourse = domainState.coursePrileTec.orEmpty(),
                            isDaysLoaded = domainState.courseTrainingDays != null,
                            isResultsLoaded = domainState.coursePrileTec != null,
                        )
                    }
                    .distinctUntilChanged()
                // combine emits only after all four flows have emitted once, and collectLatest
                // cancels an unfinished invalidation when a newer value arrives.
                combine(
                    trainingDaysDomainStateFlow,
                    dashboardInteractor.observeTrainingDaysSortType(),
                    dashboardInteractor.observeHasSubscription(),
                    dashboardInteractor.observeWorkoutSessionTimerData(),
                ) { domainState, sortType, hasSubscription, activeDay ->
                    domainState.copy(
                        sortType = sortType,
                        hasSubscription = hasSubscription,
                        activeDay = activeDay,
                    )
                }
                    .collectLatest(::invalidateTrainingDays)
            }
        }
    }

    /**
     * Starts with defaults (no course, empty days), so a click before the first emission finds no
     * day and does nothing.
     */
    private var domainState = TrainingDaysDomainState()

    private suspend fun invalidateTrainingDays(domainState: TrainingDaysDomainState) {
        containerHost.subIntent {
            // Saved before any early return, so handleDayClicked always sees the latest snapshot,
            // even when the list was cleared.
            this@DashboardTrainingDaysActionHandler.domainState = domainState

            val activeCourse = domainState.activeCourse
            // Without an active course, the list is set to empty rather than null.
            if(activeCourse == null) {
                reduce {
                    state.copy(trainingDayDelegateItems = listOf())
                }
                return@subIntent
            }

            // A null list means still loading, unlike the empty list used when there is no course.
            if (domainState.isDaysLoaded == false || domainState.isResultsLoaded == false) {
                reduce {
                    state.copy(trainingDayDelegateItems = null)
                }
                return@subIntent
            }

            // The last result counts only if it has an end time after the course's reset and does
            // not come from a custom or trainer course; otherwise null is passed on.
            val lastUserResultInCurrentCourse = domainState.prileTecForCourse
                .lastOrNull()
                ?.takeIf { workoutResult ->
                    workoutResult.endedAt != null
                            && activeCourse.isInstantAfterCourseReset(workoutResult.endedAt)
                            && !workoutResult.isFromCustomOrTrainerCourse(
                        course = activeCourse,
                        courseTrainingDays = domainState.daysOfCourse,
                    )
                }

            val lastWorkoutDayIndex = domainState.daysOfCourse.findLastWorkoutDayIndexIfExist(
                lastPrileTecRecord = lastUserResultInCurrentCourse,
            )
            // If the found index is -1, this is the first day (index 0); past the last day it is
            // null.
            val nextWorkoutDay = domainState.daysOfCourse.getOrNull(lastWorkoutDayIndex + 1)

            // The window starts at the last worked day, or at 0 when the index is negative. With
            // index 4 in a 10-day course, it covers 4..6. With only 5 days, it is clamped to 4..4.
            val firstVisibleDayIndex = (if (lastWorkoutDayIndex < 0) 0 else lastWorkoutDayIndex)
            // With no days, lastIndex is -1, so the range 0..-1 is empty and no items are built.
            val lastVisibleDayIndex = (firstVisibleDayIndex + 2).coerceAtMost(
                maximumValue = domainState.daysOfCourse.lastIndex,
            )
            // With Desc sorting, the same days appear in reverse order, e.g. 6, 5, 4.
            val daysToShow = IntRange(firstVisibleDayIndex, lastVisibleDayIndex)
                .let { range ->
                    if (domainState.sortType == SortType.Asc) range else range.reversed()
                }

            val daysOfCourse = domainState.daysOfCourse
            // Only the days in the visible window are passed to the unlock timer.
            trainingDaysUnlockTimer.scheduleNextUnlockTimerIfNeeded(
                daysOfCourse
                    .withIndex()
                    .filter { it.index in daysToShow }
                    .map { it.value }
            )

            val activeDay: WorkoutSessionTimerData? = domainState.activeDay
            // Set inside the mapping below and read after it, to decide whether to show the next
            // button.
            var isNextButtonEnabledInCurrentCourse = false
            val trainingDaysWidgets = daysToShow.mapNotNull{ dayIndex ->
                daysOfCourse.getOrNull(dayIndex)
            }.mapNotNull { day ->
                val trainingDayAccessType = trainingDayAccessInteractor.calculateTrainingDayAccessType(
                    isLockableTrainingDay = activeCourse.isTemplateWithoutInvoice,
                    trainingDay = day,
                    hasSubscription = domainState.hasSubscription,
                    activeWorkoutSession = activeDay,
                )
                val isAccessible = trainingDayAccessType == TrainingDayFreemiumAccessType.ACCESSIBLE
                // A mapper result that is not a TrainingDayDelegateItem drops that day from the
                // list; with no running session, currentTrainingDay is NO_ACTIVE_ID.
                val trainingDay = uiMapper.mapTrainingDaysToDelegateItem(
                    trainingDay = day,
                    isLockableTrainingDay = activeCourse.isTemplateWithoutInvoice,
                    isDayAccessible = isAccessible,
                    isEditingOwnTraining = !activeCourse.isTemplateWithoutInvoice,
                    currentCourseId = activeDay?.courseId,
                    currentTrainingDay = activeDay?.dayId ?: NO_ACTIVE_ID,
                ) as? TrainingDayDelegateItem ?: return@mapNotNull null

                // Checked in order: a running session wins over a completed result, which wins
                // over the next day; CURRENT is used only when no session is running, and
                // otherwise the mapper's state is kept.
                val trainingDayState = when {
                    activeDay != null && day.courseId == activeDay.courseId && day.id == activeDay.dayId -> TrainingDayState.ACTIVE
                    lastUserResultInCurrentCourse != null && lastUserResultInCurrentCourse.trainingDayId == day.id -> TrainingDayState.COMPLETED
                    activeDay == null && nextWorkoutDay != null && day.id == nextWorkoutDay.id -> TrainingDayState.CURRENT
                    else -> trainingDay.dayState
                }

                trainingDay.copy(
                    dayState = trainingDayState,
                    lastPercentageHolder = lastPercentageHolderImpl,
                ).also { newDelegateItem ->
                    val isLastVisibleDay = daysOfCourse.size == day.position
                    // Missing progress counts as no progress.
                    val isLastDayContainsProgress = newDelegateItem.progress
                        ?.let { it > 0 }
                        ?: false
                    // For a lockable course, the button is enabled only if that day is ready to
                    // unlock or accessible; for other courses, progress on that day is enough.
                    if (!activeCourse.isTemplateWithoutInvoice || day.isReadyToUnlock || isAccessible) {
                        if (isLastVisibleDay && isLastDayContainsProgress) {
                            isNextButtonEnabledInCurrentCourse = true
                        }
                    }
                }
            }

            // The list is reduced first, then the button; without a template, or when the
            // condition is not met, the button is cleared to null.
            reduce { state.copy(trainingDayDelegateItems = trainingDaysWidgets) }
            val hasTemplate = activeCourse.hasTemplate
            if (isNextButtonEnabledInCurrentCourse && hasTemplate) {
                val nextButton = nextButtonWidgetBuilder.buildDelegateItem(
                    template = activeCourse.template,
                    shouldShowGradient = true,
                )
                reduce { state.copy(trainingNextButtonDelegateItem = nextButton) }
            } else {
                reduce { state.copy(trainingNextButtonDelegateItem = null) }
            }
        }
    }

    /**
     * Each action starts its own intent, and the returned Job lets the caller await or cancel it.
     */
    fun handle(action: Action.TrainingDays): Job = containerHost.intent {
        when (action) {
            is Action.TrainingDays.OnDayClicked -> handleDayClicked(action)
        }
    }

    private suspend fun handleDayClicked(action: Action.TrainingDays.OnDayClicked) {
        containerHost.subIntent {
            val daysOfCourse = domainState.daysOfCourse

            // An unknown id gives -1, getOrNull then gives null, and the click is ignored.
            val trainingDayIndex = daysOfCourse
                .indexOfFirst { it.id == action.dayId }

            val trainingDay = daysOfCourse
                .getOrNull(trainingDayIndex)
                ?: return@subIntent

            val activeDay: WorkoutSessionTimerData? = domainState.activeDay
            val currentCourse = domainState.activeCourse

            // Without an active course, the day is treated as not lockable.
            val trainingDayAccessType = trainingDayAccessInteractor.calculateTrainingDayAccessType(
                isLockableTrainingDay = currentCourse?.isTemplateWithoutInvoice ?: false,
                trainingDay = trainingDay,
                hasSubscription = domainState.hasSubscription,
                activeWorkoutSession = activeDay,
            )

            // Only ACCESSIBLE leads to navigation, with the course id taken from the day rather
            // than from the stored course.
            if (trainingDayAccessType == TrainingDayFreemiumAccessType.ACCESSIBLE) {
                postSideEffect(Navigation.OnDaySelected(dayId = action.dayId, courseId = trainingDay.courseId))
            } else {
                val unlockText = trainingDayAccessInteractor.getTrainingDayUnlockExplanationText(
                    trainingDay = trainingDay,
                    accessType = trainingDayAccessType,
                )
                // LOCKED_BY_SUBSCRIPTION gets its own dialog; every other non-accessible type
                // shares the generic locked dialog, both with the same explanation text.
                if (trainingDayAccessType == TrainingDayFreemiumAccessType.LOCKED_BY_SUBSCRIPTION) {
                    postSideEffect(ViewEffect.ShowLockedBySubscriptionDialog(unlockText))
                } else {
                    postSideEffect(ViewEffect.ShowLockedDialog(unlockText))
                }
            }
        }
    }

    /**
     * The snapshot that both rendering and click handling read; the data class equality is what
     * distinctUntilChanged relies on.
     */
    data class TrainingDaysDomainState(
        val activeCourseId: Long? = null,
        val activeCourse: TrainingCourse? = null,
        val daysOfCourse: List<TrainingDay> = listOf(),
        val prileTecForCourse: List<WorkoutResult> = listOf(),
        val isDaysLoaded: Boolean = false,
        val isResultsLoaded: Boolean = false,
        val sortType: SortType = SortType.Asc,
        val hasSubscription: Boolean = false,
        val activeDay: WorkoutSessionTimerData? = null,
    )

    companion object {
        /**
         * Passed as currentTrainingDay when no workout session is running.
         */
        private const val NO_ACTIVE_ID = 0L
    }
}
