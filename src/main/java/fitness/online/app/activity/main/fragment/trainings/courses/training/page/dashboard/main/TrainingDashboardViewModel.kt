/*
 * Drives the training dashboard screen as an Orbit MVI view model. View events arrive through
 * dispatchAction and are routed by type to one of the per-widget action handlers. Each handler is
 * built with this view model as its container host, so it reduces the same ViewState and posts
 * side effects through the same container. When the container is created it starts the shared
 * domain state observer and syncs the widget layout. It then launches long-lived intents that pass
 * layout changes to the handlers, copy loading state into ViewState and stop the swipe-refresh
 * spinner. The adapter list the View renders comes from combining the container state with the
 * widget layout through the items composer, skipping equal results.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingDaysUnlockTimer
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayAccessInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.DashboardWidgetBuilders
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.DashboardWidgetsFactory
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.RepositoriesDependencies
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardCalendarActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardCourseInfoActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardEditDashboardActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardExerciseHistoryActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardMeasurementsActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardMuscleAnalyticsActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardMeasurementsButtonActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardNextButtonActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardOptionsMenuActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardRecommendationActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardTitleActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardTrainingDaysActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardUserStatsActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardWidgetsSyncHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardWorkoutsActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.TrainingDashboardNotificationActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysUiMapper
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarUiMapper
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder
import fitness.online.app.activity.zenviLio.TrainingCoursesUiMapper
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.remote.CourseLoadingState
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Главный контроллер экрана "Дашборд тренировок".
 *
 * Является оркестратором и "диспетчером действий":
 * - принимает [Action] от View,
 * - направляет событие в соответствующий обработчик действий,
 * - собирает [ViewState] + Flow виджетов → список [itemsFlow], который рисует View.
 */
@HiltViewModel
internal class TrainingDashboardViewModel @Inject constructor(
    private val appContextHolder: AppContextHolder,

    // ---- domain state ----
    private val dashboardInteractor: TrainingDashboardInteractor,
    resetCourseInteractor: ResetCourseInteractor,
    private val widgetsFactory: DashboardWidgetsFactory,

    // ---- UI mapping / dependencies ----
    repositories: RepositoriesDependencies,
    itemsComposer: DashboardItemsComposer,
    private val domainStateObserver: TrainingDashboardDomainStateObserver,

    // ---- per-widget use cases ----
    measurementsCase: MeasurementsChartCase,
    measurementChartWidgetBuilder: MeasurementChartWidgetBuilder,

    instantFormatterFactory: InstantFormatterFactory,
    musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    activeUserRepository: ActiveUserRepository,
    musclesModelMarkerMapper: MusclesModelMarkerMapper,
    trainingDaysUnlockTimer: TrainingDaysUnlockTimer,
    trainingDayAccessInteractor: TrainingDayAccessInteractor,
    userNameFormatter: UserNameFormatter,
    dashboardWidgetsInteractor: DashboardWidgetsInteractor,

    // ---- UI mappers ----
    trainingCoursesUiMapper: TrainingCoursesUiMapper,
    trainingDaysUiMapper: TrainingDaysUiMapper,
    trainingCalendarUiMapper: TrainingCalendarUiMapper,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /** Ленивая сборка билдеров виджетов. */
    val widgetBuilders: DashboardWidgetBuilders by lazy {
        // Several handler initializers below read builders from this property, so the factory runs
        // once while the view model is being constructed. Every handler that takes a builder gets
        // it from that same DashboardWidgetBuilders instance.
        widgetsFactory.create()
    }

    // ---- Action handlers (по одному на тип действия) ----
    private val notificationActionHandler = TrainingDashboardNotificationActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        domainStateObserver = domainStateObserver,
    )

    /**
     * Every handler receives this view model as containerHost, so its state changes and side
     * effects land in the same container as the ones made here. Handlers that take
     * domainStateObserver share the single observer instance that the container's create block
     * initialises.
     */
    private val optionsMenuActionHandler = DashboardOptionsMenuActionHandler(
        containerHost = this,
        domainStateObserver = domainStateObserver,
    )

    /**
     * This is the only handler given repositories and userNameFormatter, which is why the
     * constructor does not keep those two as properties.
     */
    private val courseInfoActionHandler = DashboardCourseInfoActionHandler(
        containerHost = this,
        repositories = repositories,
        trainingCoursesUiMapper = trainingCoursesUiMapper,
        userNameFormatter = userNameFormatter,
        dashboardInteractor = dashboardInteractor,
        domainStateObserver = domainStateObserver,
    )

    /**
     * Maps calendar data with trainingCalendarUiMapper. It is the first thing initialised in the
     * create block, and it also reacts to layout changes.
     */
    private val calendarActionHandler = DashboardCalendarActionHandler(
        containerHost = this,
        calendarUiMapper = trainingCalendarUiMapper,
        dashboardInteractor = dashboardInteractor,
        domainStateObserver = domainStateObserver,
    )

    /**
     * Reads its builder from widgetBuilders. It is initialised through onInit in the create block
     * and is the first handler notified when the widget layout changes.
     */
    private val recommendationActionHandler = DashboardRecommendationActionHandler(
        containerHost = this,
        recommendationWidgetBuilder = widgetBuilders.recommendationWidgetBuilder,
        dashboardInteractor = dashboardInteractor,
    )

    /**
     * Its observer is started with observeUserStatsWidgetState rather than a shared method name,
     * so each handler's startup call must be looked up on that handler.
     */
    private val userStatsActionHandler = DashboardUserStatsActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        pieChartWidgetBuilder = widgetBuilders.pieChartWidgetBuilder,
    )

    /**
     * Workouts and exercise history both take instantFormatterFactory alongside their chart
     * builder and both follow widget layout changes.
     */
    private val workoutsActionHandler = DashboardWorkoutsActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        domainStateObserver = domainStateObserver,
        workoutChartWidgetBuilder = widgetBuilders.workoutChartWidgetBuilder,
        instantFormatterFactory = instantFormatterFactory,
    )

    /**
     * Besides the shared observer, which its constructor names dashboardDomainStateObserver, this
     * handler is the only one given the active user repository and the muscle marker mapper.
     */
    private val muscleAnalyticsActionHandler = DashboardMuscleAnalyticsActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        dashboardDomainStateObserver = domainStateObserver,
        musclesAnalyticsInteractor = musclesAnalyticsInteractor,
        muscleAnalyticsWidgetBuilder = widgetBuilders.muscleAnalyticsWidgetBuilder,
        activeUserRepository = activeUserRepository,
        musclesModelMarkerMapper = musclesModelMarkerMapper,
    )

    /**
     * The title and edit-dashboard handlers get only the container host and dashboardInteractor.
     * Neither is notified of layout changes or started in the create block, so they act only when
     * dispatchAction routes an action to them.
     */
    private val titleActionHandler = DashboardTitleActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
    )

    private val editDashboardActionHandler = DashboardEditDashboardActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
    )

    /**
     * Built with only the container host, so anything it does for Action.MeasurementsButton goes
     * through this view model's state or side effects.
     */
    private val measurementsButtonActionHandler = DashboardMeasurementsButtonActionHandler(
        containerHost = this,
    )

    /**
     * This is the only handler given appContextHolder. Its chart case and chart builder come
     * straight from the constructor rather than from widgetBuilders.
     */
    private val measurementsActionHandler = DashboardMeasurementsActionHandler(
        containerHost = this,
        contextHolder = appContextHolder,
        measurementsCase = measurementsCase,
        measurementChartWidgetBuilder = measurementChartWidgetBuilder,
        dashboardInteractor = dashboardInteractor,
    )

    private val exerciseHistoryActionHandler = DashboardExerciseHistoryActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        widgetBuilder = widgetBuilders.exerciseHistoryChartWidgetBuilder,
        instantFormatterFactory = instantFormatterFactory,
    )

    /**
     * Receives the unlock timer and the access interactor. The same timer is also collected in the
     * create block, where each unlock event triggers a remote refresh.
     */
    private val trainingDaysActionHandler = DashboardTrainingDaysActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        domainStateObserver = domainStateObserver,
        nextButtonWidgetBuilder = widgetBuilders.nextButtonWidgetBuilder,
        uiMapper = trainingDaysUiMapper,
        trainingDaysUnlockTimer = trainingDaysUnlockTimer,
        trainingDayAccessInteractor = trainingDayAccessInteractor,
    )

    /**
     * resetCourseInteractor is used only here, which is why the constructor does not keep it as a
     * property.
     */
    private val nextButtonActionHandler = DashboardNextButtonActionHandler(
        containerHost = this,
        dashboardInteractor = dashboardInteractor,
        resetCourseInteractor = resetCourseInteractor,
    )

    /**
     * Syncs the layout through dashboardWidgetsInteractor, the same interactor whose
     * observeDashboardWidgets stream backs widgetsFlow.
     */
    private val widgetsSyncHandler = DashboardWidgetsSyncHandler(
        containerHost = this,
        dashboardWidgetsInteractor = dashboardWidgetsInteractor,
    )

    // ---- ViewState / Flows ----

    /**
     * Основной контейнер MVI:
     * - `viewState` отражает текущее состояние экрана и визуальное состояние секций,
     * - `sideEffect` передаёт во View одноразовые события (ошибки, подсказки).
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState()) {
        // This runs inside Orbit's create block for the container. The domain observer is started
        // in viewModelScope, so its work ends when the view model is cleared.
        calendarActionHandler.onInit()
        // Запускаем наблюдение за доменным состоянием дашборда.
        domainStateObserver.onInit(viewModelScope)
        // Синхронизируем раскладку/видимость виджетов дашборда.
        widgetsSyncHandler.onInit()

        // Слушаем активную раскладку виджетов и пробрасываем её в обработчики.
        // Они сами решают, показывать/скрывать свои виджеты в зависимости от набора.
        intent {
            // widgetsFlow is a StateFlow in the container scope that starts from an empty list and
            // skips consecutive equal layouts, and this collector keeps its WhileSubscribed
            // upstream alive. collectLatest cancels a pass still running for an older layout when
            // a newer one arrives. The seven handlers are notified one after another in the order
            // written, so they may first see the empty initial list.
            widgetsFlow
                .collectLatest { widgets ->
                    recommendationActionHandler.onWidgetsChanged(widgets)
                    calendarActionHandler.onWidgetsChanged(widgets)
                    workoutsActionHandler.onWidgetsChanged(widgets)
                    userStatsActionHandler.onWidgetsChanged(widgets)
                    measurementsActionHandler.onWidgetsChanged(widgets)
                    muscleAnalyticsActionHandler.onWidgetsChanged(widgets)
                    exerciseHistoryActionHandler.onWidgetsChanged(widgets)
                }
        }

        // Launched as its own intent, so loading flags keep updating alongside the other
        // collectors.
        observeLoadingState()

        // После загрузки курса и дней или при ошибке останавливаем swipe-refresh;
        // ошибку показываем пользователю.
        intent {
            // Only CourseAndDaysLoaded and Error end the spinner; any other loading state is
            // ignored. distinctUntilChanged means consecutive equal states neither stop the
            // spinner again nor post the same error twice. An Error that differs from the previous
            // value is posted again.
            domainStateObserver.stateFlow()
                .map { it.courseLoadingState }
                .distinctUntilChanged()
                .collectLatest { state ->
                    if (state == CourseLoadingState.CourseAndDaysLoaded) {
                        stopSwipeRefreshing()
                    } else if (state is CourseLoadingState.Error) {
                        stopSwipeRefreshing()
                        postSideEffect(ViewEffect.ShowError(state.error))
                    }
                }
        }

        // Когда разблокируется тренировочный день, обновляем данные дашборда.
        intent {
            // Each unlock event leads to refreshDataRemote, the same call used by pull-to-refresh,
            // stale resume and new measurements. collectLatest cancels a refresh that has not
            // finished when another event arrives.
            trainingDaysUnlockTimer.observeDayUnlockEvents().collectLatest {
                domainStateObserver.refreshDataRemote()
            }
        }

        // These observers start after the intents above have been launched. The method names
        // differ per handler, so a new handler needs its own startup call here as well as a branch
        // in dispatchAction.
        notificationActionHandler.startObserving()
        optionsMenuActionHandler.observeDomainState()
        courseInfoActionHandler.observeDomainState()
        recommendationActionHandler.onInit()
        userStatsActionHandler.observeUserStatsWidgetState()
        workoutsActionHandler.startObserving()
        measurementsActionHandler.observePayload()
        trainingDaysActionHandler.observeTrainingDaysInvalidationSources()
        muscleAnalyticsActionHandler.startObservers()
        exerciseHistoryActionHandler.onInit()
    }

    /**
     * Поток раскладки виджетов дашборда.
     * Используется для сборки items и передаётся обработчикам виджетов.
     */
    val widgetsFlow: StateFlow<List<Widget>> = dashboardWidgetsInteractor.observeDashboardWidgets()
        .distinctUntilChanged()
        .stateIn(
            scope = container.scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList(),
        )

    /**
     * Адаптерные items = функция(ViewState, widgets).
     */
    val itemsFlow: StateFlow<List<AdapterDelegateItem>> = combine(
        container.stateFlow,
        widgetsFlow,
        itemsComposer::compose,
    )
        .distinctUntilChanged()
        .stateIn(
            scope = container.scope,
            started = SharingStarted.Lazily,
            initialValue = emptyList(),
        )

    /** Слушает домен-сервис загрузки и переводит его в ViewState экрана. */
    private fun observeLoadingState() {
        // loadingStateFlow writes both isLoading and isLoadingBlockTouch. isLoading is also raised
        // by Action.RefreshRequested and cleared by stopSwipeRefreshing, so whichever reduce runs
        // last decides what the View shows. collectLatest abandons a pending reduce when a newer
        // loading state arrives.
        intent {
            domainStateObserver.loadingStateFlow().collectLatest { loadingState ->
                reduce {
                    state.copy(
                        isLoading = loadingState.isLoading,
                        isLoadingBlockTouch = loadingState.isLoadingBlockTouch,
                    )
                }
            }
        }
    }

    /** Останавливает индикатор swipe-refresh. */
    private suspend fun stopSwipeRefreshing() = subIntent {
        // subIntent runs inside the caller's intent, so this suspend function is called from the
        // collector in the create block instead of launching a separate intent. It clears only
        // isLoading and leaves isLoadingBlockTouch as it was.
        reduce { state.copy(isLoading = false) }
    }

    /**
     * Обработчик [Action]:
     * - логируем действие,
     * - диспатчим в конкретный обработчик действий.
     */
    fun dispatchAction(action: Action) = intent {
        // intent makes routing asynchronous, so dispatchAction returns at once and the handler
        // runs in the container scope. Logging comes before routing, so every action is logged
        // even if its handler then fails.
        ActionLogger.logDispatchAction(this, action)
        // Each typed action group goes to exactly one handler. The screen-level actions further
        // down are handled directly here.
        when (action) {
            is Action.OptionsMenu -> {
                optionsMenuActionHandler.handle(action)
            }

            is Action.Notification -> {
                notificationActionHandler.handle(action)
            }

            is Action.MyTrainingCourse -> {
                courseInfoActionHandler.handle(action)
            }

            is Action.Calendar -> {
                calendarActionHandler.handle(action)
            }

            is Action.UserStatsWidget -> {
                userStatsActionHandler.handle(action)
            }

            is Action.Workouts -> {
                workoutsActionHandler.handle(action)
            }

            is Action.MuscleAnalytics -> {
                muscleAnalyticsActionHandler.handle(action)
            }

            is Action.Title -> {
                titleActionHandler.handle(action)
            }

            is Action.ExerciseHistory -> {
                exerciseHistoryActionHandler.handle(action)
            }

            is Action.Measurements -> {
                measurementsActionHandler.handle(action)
            }

            is Action.EditDashboard -> {
                editDashboardActionHandler.handle(action)
            }

            is Action.MeasurementsButton -> {
                measurementsButtonActionHandler.handle(action)
            }

            is Action.TrainingDays -> {
                trainingDaysActionHandler.handle(action)
            }

            is Action.NextButton -> {
                nextButtonActionHandler.handle(action)
            }

            // A refresh happens only when a previous load time exists and its age, measured with
            // the observer's clock, reaches staleAfterMillis. Example: a load at 1,000 and now
            // equal to 1,000 + staleAfterMillis gives an age exactly at the threshold, which
            // refreshes because the comparison is >=. With no load recorded yet, resuming does
            // nothing.
            Action.Screen.OnResumed -> {
                // Перезагружаем дашборд, если с последней загрузки прошло
                // больше допустимого времени.
                val lastLoaded = domainStateObserver.lastLoadedAtMillis
                if (lastLoaded != null &&
                    domainStateObserver.clock.millis() - lastLoaded >= TrainingDashboardDomainStateObserver.staleAfterMillis
                ) {
                    domainStateObserver.refreshDataRemote()
                }
            }

            // isLoading is raised before the refresh starts so the spinner shows at once. It is
            // lowered by stopSwipeRefreshing when the course loading state reaches
            // CourseAndDaysLoaded or Error, or by the next value from observeLoadingState.
            Action.RefreshRequested -> {
                reduce {
                    state.copy(
                        isLoading = true,
                    )
                }
                domainStateObserver.refreshDataRemote()
            }

            is Action.ShowToolTip -> {
                // The tooltip type is passed through unchanged, and no state is reduced.
                postSideEffect(
                    ViewEffect.ShowToolTip(
                        type = action.type,
                    )
                )
            }

            // A new measurement triggers a full remote refresh rather than a local update of the
            // measurements widget.
            Action.OnNewMeasureCreated -> {
                domainStateObserver.refreshDataRemote()
            }

            // Both lock dialogs lead to the subscription offer.
            Action.OnSubscribeAlertAccepted -> {
                postSideEffect(Navigation.OpenSubscriptionScreen("S Training Day Locked"))
            }

            // The two lock actions differ only in the string handed to OpenSubscriptionScreen.
            Action.OnMoreInfoLockedClicked -> {
                postSideEffect(Navigation.OpenSubscriptionScreen("S Training Day More Info"))
            }

            // The refresh is requested before the tutorial flag is written. The flag is stored as
            // false under the workoutListIntroduction key in the persistent storage reached
            // through dashboardInteractor.tutorialStorage.
            Action.OnFinishWorkoutListIntroduction -> {
                domainStateObserver.refreshDataRemote()
                val storage = dashboardInteractor.tutorialStorage
                storage.persistentStorage.setValue(
                    key = storage.workoutListIntroduction,
                    value = false,
                )
            }
        }

    }

}
