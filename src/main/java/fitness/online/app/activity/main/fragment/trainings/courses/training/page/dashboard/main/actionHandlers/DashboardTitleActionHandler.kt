/*
 * Turns clicks on the "more" control of dashboard titles into navigation side effects posted
 * through the Orbit container host. The handler branches on the title key. Widget keys are routed
 * by widget type to a schedule, settings, analytics or recommendation screen. Exercise keys open
 * that exercise's history settings. Next-training keys and unlisted widget types post nothing.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleKey
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import org.orbitmvi.orbit.ContainerHost

class DashboardTitleActionHandler(
	private val containerHost: ContainerHost<ViewState, SideEffect>,
	private val dashboardInteractor: TrainingDashboardInteractor
) {
	/**
	 * Each call starts its own intent on the shared container host, so it does not return the
	 * navigation result.
	 */
	fun handle(action: Action.Title) = containerHost.intent {
		when (action) {
			is Action.Title.OnMoreClicked -> {
				val key = action.key
				when (key) {
					is DashboardTitleKey.NextTraining -> Unit
					is DashboardTitleKey.Widget -> {
						val type = key.type
						containerHost.subIntent {
							// Branches are tried top to bottom. A type matched by an explicit
							// branch above is never routed by the list checks below, even if one
							// of those lists contains it.
							when (type) {
								WidgetType.CALENDAR -> {
									// When the interactor has no active course id, nothing is
									// posted and the click is silently ignored. The advices branch
									// below behaves the same way.
									dashboardInteractor.getActiveCourseId()
										?.let {
											postSideEffect(Navigation.OpenWorkoutSchedule(it))
										}
								}

								WidgetType.MUSCLE_GROUP,
								WidgetType.EXERCISES_TYPE -> {
									postSideEffect(Navigation.OpenPieWidgetSettings(type))
								}

								WidgetType.MUSCLE_MODEL_ANALYTICS -> {
									postSideEffect(Navigation.OpenMuscleAnalytics)
								}

								in MobileWidgets.workResultsWidgets -> {
									postSideEffect(Navigation.OpenWorkoutWidgetSettings(type))
								}

								in MobileWidgets.measurementsWidgets -> {
									// The widget type is mapped to a measurement parameter, so the
									// settings screen is opened by parameter rather than by widget
									// type.
									val parameter = MeasurementParameter.fromWidgetType(type)
									postSideEffect(Navigation.OpenMeasurementWidgetSettings(parameter))
								}

								WidgetType.ADVICES -> {
									dashboardInteractor.getActiveCourseId()
										?.let {
											postSideEffect(Navigation.OpenWorkoutRecommendation(it))
										}
								}

								else -> Unit
							}
						}
					}

					is DashboardTitleKey.Exercise -> {
						// Exercise keys post directly from the outer intent and need no
						// sub-intent.
						postSideEffect(Navigation.OpenExerciseHistoryWidgetSettings(key.exerciseId))
					}
				}
			}
		}
	}
}
