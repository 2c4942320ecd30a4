/*
 * Gathers what the training dashboard needs behind one class: most methods hand a call to a single
 * repository, preference store or observer, sometimes adding distinctUntilChanged or filterNotNull
 * so collectors see only new, non-null values. A few methods join several sources: advices follow
 * the active course id, exercise history shows sync states and then switches to locally completed
 * sets, and the sort type merges a change listener with the stored value. Widget preferences are
 * read and written per widget type or per exercise id. The class keeps no state of its own beyond
 * its injected dependencies.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.TutorialStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetPrefsHelper
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetPrefsStorage
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.flatMapLatestOrNull
import fitness.online.app.data.local.SortType
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.data.local.widget.CalendarWidgetSettings
import fitness.online.app.data.local.widget.CalendarWidgetSettingsStorage
import fitness.online.app.data.remote.CourseLoadingState
import fitness.online.app.data.remote.TrainingCourseSharedDataSource
import fitness.online.app.data.repository.active_user.ActiveUserBodyParametersRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.measurement.data.MeasurementsRepository
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.courses.results.PrileTecMutableRepository
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerPrefsObserver
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import fitness.online.app.util.trainings.sync.HistorySyncResult
import fitness.online.app.view.calendar.CalendarExpandState
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.rx2.asFlow

/**
 * tutorialStorage and calendarWidgetSettingsStorage are public, so callers can also use them
 * directly; the injected clock is the only time source for getToday.
 */
class TrainingDashboardInteractor(
    private val activeCourseInteractor: ActiveCourseInteractor,
    private val userBodyParametersRepository: ActiveUserBodyParametersRepository,
    val tutorialStorage: TutorialStorage,
    private val trainingCourseSharedDataSource: TrainingCourseSharedDataSource,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val measurementsRepository: MeasurementsRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val userStatsRepository: UserWorkoutStatisticsRepository,
    private val pieChartPrefsStorage: PieChartWidgetPrefsStorage,
    private val exerciseHistoryPrefsStorage: ExerciseHistoryChartWidgetPrefsStorage,
    private val measurementChartWidgetPrefsStorage: MeasurementChartWidgetPrefsStorage,
    private val workoutChartPrefsStorage: WorkoutChartWidgetPrefsStorage,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val handbookRepository: HandbookRepository,
    private val trainingAdviceRepository: TrainingAdviceRepository,
    private val exerciseHistorySyncManager: ExerciseHistorySyncManager,
    private val workoutSessionTimerPrefsObserver: WorkoutSessionTimerPrefsObserver,
    private val exerciseCompletedSetsRepository: ExerciseCompletedSetsRepository,
    private val prileTecMutableRepository: PrileTecMutableRepository,
    private val trainingCalendarPrefsHelper: TrainingCalendarWidgetPrefsHelper,
    val calendarWidgetSettingsStorage: CalendarWidgetSettingsStorage,
    private val clock: Clock,
) {

    /** The subscription state that the dashboard's handlers read. */
    val subscriptionHelper: SubscriptionHelperFacade get() = subscriptionHelperFacade

    // filterNotNull drops null emissions from the storage, so a collector gets nothing until
    // settings have been stored.
    fun observeCalendarWidgetSettings(): Flow<CalendarWidgetSettings> =
        calendarWidgetSettingsStorage.observe().filterNotNull()

    fun observeTrainingAdvices(): Flow<List<TrainingAdvice>> {
        // distinctUntilChanged on the id means re-emitting the same course does not restart its
        // advice stream; each new id goes through flatMapLatestOrNull to that course's advices,
        // and the final filterNotNull drops any null the chain yields, so collectors receive only
        // lists.
        return activeCourseInteractor
            .observeActiveCourseId()
            .distinctUntilChanged()
            .flatMapLatestOrNull { courseId: Long ->
                trainingAdviceRepository
                    .observeAdvices(courseId)
                    .distinctUntilChanged()
            }
            .filterNotNull()
    }

    // Returning StateFlow lets callers read the current flag synchronously through value as well
    // as observe it.
    fun observeCourseShareTutorialShown(): StateFlow<Boolean> =
        tutorialStorage.observeCourseShareTutorialShown()

    fun observeWorkoutListIntroduction(): StateFlow<Boolean> =
        tutorialStorage.observeWorkoutListIntroduction()

    suspend fun getTrainingDaysForCourse(courseId: Long): List<TrainingDay>? {
        return trainingDaysRepository.getTrainingDaysByCourse(courseId)
    }

    suspend fun getHandbookExercise(exerciseId: Long): HandbookExercise? {
        return handbookRepository.getExercise(exerciseId)
    }

    // getOrNull turns a failed Result into null, so a failure and a result with no id both give
    // null here.
    suspend fun getActiveCourseId(): Long? {
        return activeCourseInteractor.getActiveCourse().getOrNull()?.id
    }

    fun setExerciseHistoryCurrentType(
        exerciseId: Long,
        type: ExerciseHistoryType,
    ) {
        exerciseHistoryPrefsStorage.setCurrentExerciseHistoryType(exerciseId, type)
    }

    fun observeUserStats(): Flow<UserWorkoutStatistics> =
        userStatsRepository.observeActiveUserStatistics().filterNotNull()

    fun observeNeedToUpdateBodyParameters(): Flow<Boolean> =
        userBodyParametersRepository.observeNeedToUpdateBodyParameters()

    fun observeLoadCourseState(courseId: Long): Flow<CourseLoadingState> =
        trainingCourseSharedDataSource.observeLoadCourseState(courseId)

    // The chosen history type is stored per exercise id, so two exercises keep separate choices.
    fun observeExerciseHistoryCurrentType(exerciseId: Long): Flow<ExerciseHistoryType> {
        return exerciseHistoryPrefsStorage.observeCurrentExerciseHistoryType(exerciseId)
    }

    // onStart emits the cached result before the sync source is collected, so the screen gets a
    // value at once.
    fun observeExerciseHistory(exerciseId: Long): Flow<HistorySyncResult> {
        val syncManagerStateFlow = exerciseHistorySyncManager.getExerciseHistory(exerciseId)
            .asFlow()
            .onStart { emit(exerciseHistorySyncManager.getExerciseHistoryCached(exerciseId)) }
        // distinctUntilChanged drops repeated identical set lists, and each list is wrapped in
        // Success so it fits the same result type as the sync states.
        val completedSets = exerciseCompletedSetsRepository
            .observeCompletedSets(CompletedSetsForArg.ForHandbookExercise(exerciseId), null)
            .distinctUntilChanged()
            .map { HistorySyncResult.Success(it) }
        // Sync states are forwarded until the first success, then locally completed sets take over
        return flow {
            // takeWhile stops at the first Success without emitting it and cancels the sync
            // collection. Example: cached Loading, then Loading, then Success reaches the
            // collector as Loading, Loading, then Success holding the completed-set list. If the
            // cached value is already a Success, the sync source is never collected. If the sync
            // stream ends with no Success, the code still falls through to the completed sets.
            syncManagerStateFlow
                .takeWhile { it !is HistorySyncResult.Success }
                .collect(this::emit)
            // From here on, only local completed sets are emitted, for as long as the collector
            // stays active.
            emitAll(completedSets)
        }
    }

    fun observeExerciseHistoryShowAllWorkouts(exerciseId: Long): Flow<Boolean> {
        return exerciseHistoryPrefsStorage.observeShowAllWorkouts(exerciseId)
    }

    // Pie chart settings are keyed by widget type, so each pie widget keeps its own background,
    // legend and period choices.
    fun observePieChartDrawBackground(widgetType: WidgetType): Flow<Boolean> {
        return pieChartPrefsStorage.observeDrawBackground(widgetType)
    }

    fun observePieChartDrawLegend(widgetType: WidgetType): Flow<Boolean> {
        return pieChartPrefsStorage.observeDrawLegend(widgetType)
    }

    fun getPieChartCurrentType(widgetType: WidgetType): WorkoutStatisticPeriodType {
        return pieChartPrefsStorage.getCurrentUserStatType(widgetType)
    }

    fun setPieChartCurrentType(
        widgetType: WidgetType,
        value: WorkoutStatisticPeriodType,
    ) {
        pieChartPrefsStorage.setCurrentUserStatType(widgetType, value)
    }

    // Same setting read once here and as a stream in the next method.
    fun getWorkoutChartShowAllWorkouts(widgetType: WidgetType): Boolean {
        return workoutChartPrefsStorage.getShowAllWorkouts(widgetType)
    }

    fun observeWorkoutChartShowAllWorkouts(widgetType: WidgetType): Flow<Boolean> {
        return workoutChartPrefsStorage.observeShowAllWorkouts(widgetType)
    }

    fun observeHasSubscription(): Flow<Boolean> =
        subscriptionHelperFacade.observeHasSubscription()

    // The facade state may change in fields other than hasSubscriptionOrTrial;
    // distinctUntilChanged lets only changes of this flag through.
    fun observeHasSubscriptionOrTrial(): Flow<Boolean> = subscriptionHelperFacade.state
        .map { it.hasSubscriptionOrTrial }
        .distinctUntilChanged()

    // mapNotNull skips emissions where the user, its extended details or the flag is null, so no
    // default is sent and the first value waits for a known flag.
    fun observeGuestAccount(): Flow<Boolean> =
        activeUserRepository.observeActiveUser()
            .mapNotNull { it?.extendedDetails?.isGuestProfile }
            .distinctUntilChanged()

    // Calendar expand state is one shared value, not keyed by widget type.
    fun getCalendarExpandState(): CalendarExpandState {
        return trainingCalendarPrefsHelper.getCurrentCalendarExpandState()
    }

    fun setCalendarExpandState(state: CalendarExpandState) {
        trainingCalendarPrefsHelper.setCurrentCalendarExpandState(state)
    }

    suspend fun refreshMeasurementsAsync() {
        measurementsRepository.syncMeasurementsAsync()
    }

    // The measurement chart side is stored per widget type; setMeasurementChartCurrentSide writes
    // the same key.
    fun getMeasurementChartCurrentSide(widgetType: WidgetType): MeasurementChartSide {
        return measurementChartWidgetPrefsStorage.getCurrentSide(widgetType)
    }

    fun observeAllMeasurementPoints(): Flow<List<MeasurementChartPoint>> {
        return measurementsRepository.observeAllMeasurementPoints()
    }

    fun setMeasurementChartCurrentSide(
        widgetType: WidgetType,
        side: MeasurementChartSide,
    ) {
        measurementChartWidgetPrefsStorage.setCurrentSide(widgetType, side)
    }

    /** The stored workout session, null while there is none (the days handler reads null as no running session). */
    fun observeWorkoutSessionTimerData(): Flow<WorkoutSessionTimerData?> =
        workoutSessionTimerPrefsObserver.observeWorkoutSessionTimerData().distinctUntilChanged()

    fun observeTrainingDaysForCourse(courseId: Long): Flow<List<TrainingDay>> {
        return trainingDaysRepository.observeTrainingDaysForCourse(courseId)
    }

    fun observeTrainingDaysSortType(): Flow<SortType> {
        // The callback sends each changed sort type with trySend, which does not suspend or throw;
        // awaitClose keeps the flow open and disposes the listener when the collector cancels.
        return callbackFlow {
            val disposable = UserSettingsStorage.observeTrainingDaysSortTypeChanged(this::trySend)
            awaitClose { disposable.dispose() }
        }
            .onStart {
                // onStart emits the stored type first, so collectors get a value without waiting
                // for a change; distinctUntilChanged then drops a listener report equal to it.
                val currentType = UserSettingsStorage.getTrainingDaysSortType()
                emit(currentType)
            }
            .distinctUntilChanged()
    }

    // The repository's Result is returned as it is, so callers must check it for failure.
    suspend fun refreshPrileTec(courseId: Long): Result<Unit> {
        return prileTecMutableRepository.refreshPrileTec(courseId)
    }

    // Synchronous read of whatever user the repository holds now; it does not trigger
    // refreshActiveUser.
    fun getActiveUser(): UserV2? {
        return activeUserRepository.getActiveUser()
    }

    suspend fun refreshActiveUser() {
        activeUserRepository.refreshActiveUser()
    }

    fun getToday(): LocalDate {
        // LocalDate.now(clock) takes the date in the clock's zone, so a fixed Clock always yields
        // the same day.
        return LocalDate.now(clock)
    }

}
