/*
 * Recomputes the muscle widget's model markers and highlight color whenever the widget state, the
 * per-period markers or the markers-enabled flag changes, then writes the result back into
 * widgetState. The combine step reads the current selection from state.selectionStateFlow and
 * builds a CalculateModelMuscleMarkersResult, or null while enabled markers for the selected
 * period are still loading; null and repeated results are dropped before the collector applies the
 * result.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

internal suspend fun DashboardMuscleAnalyticsActionHandler.invalidateWidgetCollectBlock() {
    combine(
        widgetState,
        markersByPeriod,
        musclesAnalyticsInteractor.observeMuscleMarkersEnabled()
    ) { state, markersByPeriod, markersEnabled ->
            val workoutSelection = state.selectionStateFlow.value

            val periodResult = markersByPeriod[state.selectedPeriod]
            // Markers are enabled but not loaded for the selected period yet
            if (markersEnabled && periodResult == null) return@combine null

            // With markers disabled, a missing period entry is allowed: the list is then empty and
            // the markers come only from the selected states.
            val periodModelMarkers = periodResult?.markers.orEmpty()
            val markers = calculateMergedModelMuscleMarkers(
                periodMarkers = periodModelMarkers,
                states = workoutSelection.selectedStates
            )

            // A selected soreness/fatigue workout gets its color from its soreness period only
            // when maxPercentage is nonzero; otherwise the selected-state color is used only when
            // the period has no markers.
            val color: Gradient? = when {
                hasSelectedSorenessFatigueWorkout(workoutSelection) -> workoutSelection.selectedWorkout
                    ?.let(state.sorenessPeriodsByWorkoutUuid::get)
                    ?.takeIf { it.maxPercentage.isNotZero() }
                    ?.let { musclesPercentageColorPalette.getGradient(it.percentage) }

                else -> selectedStateColor.takeUnless { periodModelMarkers.isNotEmpty() }
            }?.gradient

            CalculateModelMuscleMarkersResult(
                state = state,
                selectionState = workoutSelection,
                markers = markers,
                color = color
            )
        }
        .distinctUntilChanged()
        .mapNotNull { it }
        .collectLatest { (state, workoutSelection, markers, color) ->
            widgetState.update { state ->
                if (!workoutSelection.hasExplicitlySelectedModels) return@update state

                state.copy(
                    musclesOnModel = workoutSelection.modelMuscles.toSet(),
                    modelMuscleMarkers = markers,
                    selectedMuscleOnModel = workoutSelection.selectedModelMuscle,
                    selectedMusclesOfMuscleGroup = workoutSelection.selectedMuscles,
                    selectedWorkout = workoutSelection.selectedWorkout,
                    selectedColor = color
                )
            }
        }
}
