/*
 * Shows the user's height and weight units as two boolean switches through an Orbit container. The
 * container's startup intent combines the repository's weight and height unit flows, writes each
 * pair into state and clears the loading flag; a flow error is logged and posted as an error side
 * effect. Each switch handler updates state at once, saves the chosen unit through the repository,
 * and on failure puts the switch back and posts an error.
 */
package fitness.online.app.activity.main.fragment.units

import androidx.lifecycle.ViewModel
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class SettingsUnitsViewModel(
    private val repository: UserMeasurementUnitsRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container = container<ViewState, SideEffect>(ViewState.DEFAULT) {
        intent {
            // combine emits only once both flows have emitted, then again whenever either changes,
            // so the state always holds the latest pair.
            combine(
                repository.observeUserWeightUnit(),
                repository.observeUserHeightUnit()
            ) { weightUnit, heightUnit ->
                reduce {
                    state.copy(
                        isWeightInKg = weightUnit == UserWeightUnit.KILOGRAMS,
                        isHeightInCm = heightUnit == UserHeightUnit.CENTIMETERS,
                        isLoading = false
                    )
                }
            }.catch {
                Timber.e(it, "failed to get units")
                postSideEffect(SideEffect.ShowError(it))
            }.collect()
        }
    }

    fun onHeightSwitchChanged(value: Boolean) = intent {
        // The old value is kept before the immediate reduce so a failed save can restore it.
        val previous = state.isHeightInCm
        reduce { state.copy(isHeightInCm = value) }
        Timber.i("Height changed to cm: $value")
        // true maps to CENTIMETERS and false to INCHES; the call's result is checked with
        // onFailure.
        repository.updateHeightUnit(
            if (value) {
                UserHeightUnit.CENTIMETERS
            } else {
                UserHeightUnit.INCHES
            }
        )
            .onFailure {
                Timber.e(it, "failed to update height unit")
                postSideEffect(SideEffect.ShowError(it))
                // restore the switch position from before the change
                reduce { state.copy(isHeightInCm = previous) }
            }
        // runs after both success and failure
        reduce { state.copy(isLoading = false) }
    }

    /**
     * Works like the height handler, but here the switch is restored before the error side effect
     * is posted.
     */
    fun onWeightSwitchChanged(value: Boolean) = intent {
        val previous = state.isWeightInKg
        reduce { state.copy(isWeightInKg = value) }
        Timber.i("Weight changed to kg: $value")
        repository.updateWeightUnit(
            if (value) {
                UserWeightUnit.KILOGRAMS
            } else {
                UserWeightUnit.POUND
            }
        )
            .onFailure {
                Timber.e(it, "failed to update weight unit")
                // restore the switch position from before the change
                reduce { state.copy(isWeightInKg = previous) }
                postSideEffect(SideEffect.ShowError(it))
            }
        // runs after both success and failure
        reduce { state.copy(isLoading = false) }
    }
}
