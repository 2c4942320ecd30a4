/*
 * Builds the analytics statistics screen as an Orbit MVI container. It watches the current course
 * id, switches to that course's flow and combines it with a refresh signal. On each emission it
 * loads the course into the shared course holder and then rebuilds the widget list. Widget
 * building gathers training days, measurements, workout results and, for subscribers only, user
 * statistics, then maps each widget type to items and moves state from Loading to Success.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import androidx.collection.MutableObjectList
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.decoration.widget_background.HighlightedWidgetsBackgroundUtil
import fitness.online.app.util.extensions.toObjectList
import fitness.online.app.util.orZero
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.BufferOverflow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class StatisticsViewModel(
    private val courseHolder: CourseHolder,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val prileTecRepository: PrileTecRepository,
    private val userWorkoutStatisticsRepository: UserWorkoutStatisticsRepository,
    private val measurementsChartCase: MeasurementsChartCase,
    private val activeCourseRepository: ActiveCourseRepository,
    private val widgetBackgroundUtil: HighlightedWidgetsBackgroundUtil,
    private val statisticsUiMapper: StatisticsUiMapper,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
) : ViewModel(),
    ContainerHost<StatisticsState, StatisticsSideEffect> {

    /**
     * Every other widget type is built, in enum declaration order, and flatMap keeps that order on
     * screen.
     */
    private val widgetTypes = WidgetType.entries - setOf(
        WidgetType.ADVICES,
        WidgetType.WIDGET_EXERCISE_TYPE,
    )

    // Seeded with one value so the combined course flow emits without an explicit refresh
    private val refreshFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).apply { tryEmit(Unit) }

    override val container: Container<StatisticsState, StatisticsSideEffect> =
        container(StatisticsState.Loading) {
            intent(true) {
                // Course observation starts from the container's creation block, so no action is
                // needed for the first load.
                observeCurrentCourse()
            }
        }

    fun dispatchAction(action: Action) {
        when (action) {
            // The replayed Unit lets combine re-emit the latest course, so a refresh rebuilds the
            // widgets for the same course.
            Action.Refresh -> refreshFlow.tryEmit(Unit)
        }
    }

    private suspend fun Syntax<StatisticsState, StatisticsSideEffect>.observeCurrentCourse() {
        // Collection runs only while the UI is subscribed and restarts on resubscription, which
        // rebuilds the widgets each time.
        repeatOnSubscription {
            // A null course id becomes 0, and flatMapLatest drops the previous course's
            // observation when the id changes.
            val flow = activeCourseRepository.observeCurrentCourseId()
                .map { it.orZero() }
                .flatMapLatest { trainingCoursesRepository.observeCourseById(it) }
            flow.combine(refreshFlow) { course, _ -> course }
                .collectLatest {
                    // The course must be set and its template loaded before buildWidgets, which
                    // reads the course id from the holder.
                    courseHolder.setCourse(it)
                    courseHolder.loadTemplate()
                    subIntent { buildWidgets() }
                }
        }
    }

    private suspend fun Syntax<StatisticsState, StatisticsSideEffect>.buildWidgets() {
        val courseId = courseHolder.getCourseId()
        // On failure the error is logged and an empty list is used, so widgets still build; the
        // unfiltered list is also passed to the mapper.
        val allDays = coRunCatching { trainingDaysRepository.getAllTrainingDays() }
            .onFailure { Timber.e(it, "Error on getting TrainingDays") }
            .getOrDefault(emptyList())
        val days = allDays.filter { it.courseId == courseId }
        val measurements = measurementsChartCase.syncAndGetAllMeasurements()
            .onFailure { Timber.e(it, "Error on getting Measurements") }
            .getOrDefault(emptyList())
        // Results are kept both in full and filtered by course id. With no current course the id
        // is 0, so only results whose courseId is 0 match.
        val allResults = prileTecRepository.getAllPrileTec().toObjectList()
        val results = MutableObjectList<WorkoutResult>()
        allResults.forEach { if (it.courseId == courseId) results.add(it) }
        // Statistics are null without a subscription and also when the request fails.
        val statistics = (if (subscriptionHelperFacade.state.value.hasSubscription) {
            userWorkoutStatisticsRepository.getActiveUserStatistics()
                .onFailure { Timber.e(it, "Failed to get user statistics for statistics view model") }
                .getOrNull()
        } else {
            null
        })
        val items = widgetTypes.flatMap { statisticsUiMapper.buildWidget(
            this@StatisticsViewModel, it, courseHolder, allDays, days, results, allResults, statistics, measurements
        ) }
        // Highlighted backgrounds are applied to the finished items before they are published in
        // the Success state.
        widgetBackgroundUtil.setTabsBackgroundIfHighlighted(items)
        reduce {
            StatisticsState.Success(items)
        }
    }
}
