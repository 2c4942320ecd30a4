/*
 * Routes each user action on the muscles analytics screen to a state edit, a stored setting, a
 * widget update, a data reload or a navigation handler. invoke reads model.state and
 * model.analyticsInteractor once, then branches on the action type. Plain field changes go
 * straight through state.update, reloads go through model.triggerLoad with a period, and
 * navigation goes to the Handle* classes. Those classes run inside Orbit intent or blockingIntent,
 * which supplies the Syntax they post side effects with.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.blockingIntent

internal class DispatchActionLambda(
	private val action: Action,
	private val model: MusclesViewModel
) {
	suspend operator fun invoke() {
		val analyticsInteractor = model.analyticsInteractor
		val state = model.state
		when (action) {
			is Action.ScreenRefreshed -> {
				// Reloads using the period that is already selected, after showing loading.
				model.showLoading()
				val selectedAnalyticsPeriod = model.currentState().selectedAnalyticsPeriod
				model.triggerLoad(selectedAnalyticsPeriod)
			}
			is Action.ScreenDestroyed -> {
				// Clears only the muscle model view state; copy keeps every other field.
				state.update {
					it.copy(
						muscleModelState = null
					)
				}
			}
			is Action.PeriodTabChanged -> {
				val newPeriod = when (action.tab) {
					MuscleModelPeriodTab.LAST_WORKOUT -> MusclesAnalyticsPeriod.LAST_WORKOUT
					MuscleModelPeriodTab.WEEK -> MusclesAnalyticsPeriod.WEEK
					MuscleModelPeriodTab.MONTH -> MusclesAnalyticsPeriod.MONTH
					MuscleModelPeriodTab.ALL_TIME -> MusclesAnalyticsPeriod.ALL_TIME
				}
				// Only load if period actually changed
				val currentPeriod = model.currentState().selectedAnalyticsPeriod
				// Example: tapping WEEK while WEEK is selected does nothing. Unlike a refresh, no
				// showLoading call comes before this load.
				if (currentPeriod != newPeriod) {
					model.triggerLoad(newPeriod)
				}
			}
			is Action.SetAllCoursesDataEnabled -> {
				// A value equal to the current one is ignored, so a repeated toggle neither writes
				// storage nor reloads.
				if (model.currentState().isAllCoursesDataEnabled != action.isEnabled) {
					model.showLoading()
					state.update {
						it.copy(
							isAllCoursesDataEnabled = action.isEnabled
						)
					}
					// The flag is set in state first, then persisted, then data reloads for the
					// selected period.
					analyticsInteractor.storage.setAllCoursesDataEnabled(action.isEnabled)
					val selectedAnalyticsPeriod = model.currentState().selectedAnalyticsPeriod
					model.triggerLoad(selectedAnalyticsPeriod)
				}
			}
			is Action.SetMuscleMarkersEnabled -> {
				state.update {
					it.copy(
						isMuscleMarkersEnabled = action.isEnabled
					)
				}
				// Saved to storage, with no reload.
				analyticsInteractor.storage.setMuscleMarkersEnabled(action.isEnabled)
			}
			is Action.SetMuscleModelWidgetEnabled -> {
				state.update {
					it.copy(
						isMuscleModelWidgetEnabled = action.isEnabled
					)
				}
				// The widget flag goes to MobileWidgetsHelper rather than to analytics storage.
				MobileWidgetsHelper.updateWidgetEnabled(
					Widget(
						WidgetType.MUSCLE_MODEL_ANALYTICS,
						action.isEnabled
					)
				)
			}
			is Action.ModelSubscribeClicked -> {
				model.blockingIntent { HandleModelSubscribeClickedAction()(this) }
			}
			is Action.MuscleModelViewStateChanged -> {
				// The handler waits 150 ms before writing the new state.
				model.intent { HandleMuscleModelViewStateChangedAction(model, action)(this) }
			}
			is Action.ViewTypeChanged -> {
				state.update {
					it.copy(
						selectedViewType = action.viewType
					)
				}
			}
			is Action.PieChartTabChanged -> {
				state.update {
					it.copy(
						selectedPieChartType = action.tab
					)
				}
			}
			is Action.PieChartClickedWhenLocked -> {
				model.intent { HandlePieChartClickedWhenLocked()(this) }
			}
			is Action.MuscleGroupSelectionItemClicked -> {
				model.intent { HandleMuscleGroupSelectionClicked(model)(this) }
			}
			is Action.MuscleGroupPercentagesClicked -> {
				// With a subscription this click does nothing, whereas
				// HandleMuscleGroupSelectionClicked checks the subscription itself.
				if (!model.currentState().hasSubscription) {
					model.intent { HandleMuscleGroupPercentagesClicked()(this) }
				}
			}
		}
	}
}
