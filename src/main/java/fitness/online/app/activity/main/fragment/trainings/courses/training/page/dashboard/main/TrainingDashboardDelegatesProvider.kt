package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.trainingCourseDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardNextButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardNotificationItemDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.dashboardTitleDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.editDashboardButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.measurementsButtonDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.muscleAnalyticsModelNoSubscriptionDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.trainingCalendarDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetExerciseHistoryChartDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetMeasurementDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetMuscleAnalyticsModelDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetPieDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetRecommendationDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetWorkoutChartDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.widgetWorkoutChartLockedDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.trainingDayDelegate
import fitness.online.app.recycler.holder.delegates.loadingDelegate
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Supplies every adapter delegate for the dashboard list. Every user interaction is routed through
 * the single dispatchAction callback as a DashboardAction.
 */
class TrainingDashboardDelegatesProvider(
    private val resourcesFacade: ResourcesFacade,
    private val muscleModelViewManager: MuscleModelViewManager
) {

    /**
     * Each call builds fresh delegate instances that all capture dispatchAction. Any delegate kept
     * alive keeps the callback alive too. Each delegate should claim its own item types, so no
     * item is matched by two delegates.
     */
    fun createDelegates(dispatchAction: (Action) -> Unit): List<AdapterDelegate<List<AdapterDelegateItem>>> = buildList {
        // Section headers and the single notification row. Title clicks carry their payload into
        // TitleClick.
        addAll(
            listOf(
                dashboardTitleDelegate { dispatchAction(DashboardAction.TitleClick(it)) },
                dashboardNotificationItemDelegate { dispatchAction(DashboardAction.NotificationClick(it)) }
            )
        )
        // Course, day, loading and calendar delegates. Day rows here only respond to taps: swipe
        // actions are off, and the share, lock and tutorial callbacks are null. Calendar date
        // changes are dispatched on every move. Apply and clear are dispatched separately, so the
        // selection can be reverted.
        addAll(
            listOf(
                trainingCourseDelegate(
                    onClick = { },
                    dropdownMenuVisibilityListener = null,
                    popupBackClickListener = null,
                    correctListener = { dispatchAction(DashboardAction.WorkoutCorrection) },
                    changeWorkoutNameClickListener = { dispatchAction(DashboardAction.ChangWorkoutNameClick) },
                    downloadNutritionLinkClickListener = { dispatchAction(DashboardAction.DownloadNutritionClick) }
                ),

                trainingDayDelegate(
                    displayProductAccess = resourcesFacade::getColor,
                    share = null,
                    onClick = { dispatchAction(DashboardAction.WorkoutInfoClickAction(it)) },
                    onLockClick = null,
                    onTutorialClick = null,
                    useSwipeActions = false
                ),
                loadingDelegate(),
                trainingCalendarDelegate(
                    onDestinationChanged = {
                        dispatchAction(DashboardAction.ShowWorkoutDate(it))
                    },
                    onApplyDate = { dispatchAction(DashboardAction.ApplyWorkoutDate) },
                    onClearDate = { dispatchAction(DashboardAction.ClearSelectedDate) }
                )
            )
        )
        // Widget delegates, grouped by the kind of data each widget shows.
        addAll(
            buildList {
                add(
                    widgetMeasurementDelegate(
                        onDetailsClick = { dispatchAction(DashboardAction.BodyParametersClick) },
                        onChartClick = { dispatchAction(DashboardAction.BodyChartClick(it)) }
                    )
                )
                // The unlocked and locked workout charts both dispatch WeeklyWorkoutGoalClick, so
                // both cards lead to the same weekly goal action.
                addAll(
                    listOf(
                        widgetPieDelegate(
                            onDetailsClick = { dispatchAction(DashboardAction.CaloriesConsumptionClick) },
                            onChartClick = { dispatchAction(DashboardAction.CaloriesConsumptionChartClick) },
                            moveMacronutrientsToAnalytics = null
                        ),
                        widgetWorkoutChartDelegate(
                            onDetailsClick = { dispatchAction(DashboardAction.WeeklyWorkoutGoalClick) }
                        ),
                        widgetWorkoutChartLockedDelegate(
                            onDetailsClick = { dispatchAction(DashboardAction.WeeklyWorkoutGoalClick) }
                        ),
                    )
                )
                // A chart tap and a set tap send the same ExerciseHistoryClick. The muscle model
                // delegate shares this provider's muscleModelViewManager. The no-subscription
                // variant offers purchase and how-to actions instead of details.
                addAll(
                    listOf(
                        widgetExerciseHistoryChartDelegate(
                            onChartClick = {
                                dispatchAction(DashboardAction.ExerciseHistoryClick(it))
                            },
                            onSetClickAction = {
                                dispatchAction(DashboardAction.ExerciseHistoryClick(it))
                            }
                        ),
                        widgetMuscleAnalyticsModelDelegate(
                            muscleModelViewListener = muscleModelViewManager,
                            detailsClick = { dispatchAction(DashboardAction.MuscleAnalyticsClick) }
                        ),
                        muscleAnalyticsModelNoSubscriptionDelegate(
                            buyCourseClick = { dispatchAction(DashboardAction.BuyCourseClick) },
                            howToAddLoadClick = { dispatchAction(DashboardAction.MuscleAnalyticsHowToAddClick) }
                        )
                    )
                )
                // The recommendation widget takes no callbacks, so it never dispatches an action.
                add(widgetRecommendationDelegate())
            }
        )
        // Trailing buttons below the widgets. The hidden-widgets link dispatches AddWidgets rather
        // than EditWidgets.
        addAll(
            listOf(
                editDashboardButtonDelegate(
                    onClick = { dispatchAction(DashboardAction.EditWidgets) }
                ),
                measurementsButtonDelegate(
                    onChartClick = { dispatchAction(DashboardAction.Measurements) }
                ),
                dashboardNextButtonDelegate(
                    tutorialClick = { dispatchAction(DashboardAction.Tutorial) },
                    hiddenWidgetsClick = { dispatchAction(DashboardAction.AddWidgets) },
                    learnMoreClick = { dispatchAction(DashboardAction.AddWidgetsLearnMore) }
                )
            )
        )
    }

}
