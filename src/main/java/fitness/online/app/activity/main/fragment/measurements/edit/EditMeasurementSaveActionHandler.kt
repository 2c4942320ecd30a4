/*
 * Turns the edit screen's state into a UserMeasurement and saves it inside a single orbit intent.
 * The keyboard is hidden and a progress bar shown first. The record is then created or updated
 * depending on create mode. Success closes the screen; failure logs, clears loading and shows the
 * error.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.LoadingStateType
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import timber.log.Timber

class EditMeasurementSaveActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val interactor: EditMeasurementInteractor,
    private val unitsRepository: UserMeasurementUnitsRepository
) {

    fun handle(): Job = containerHost.intent {
        // Hide keyboard
        postSideEffect(ViewEffect.HideKeyboard)

        reduce { state.copy(loadingState = LoadingStateType.ProgressBar) }

        val originalMeasurement = state.originalMeasurement
        // Both modes need the original measurement's id; if it is missing, requireNotNull throws
        // here and nothing is saved.
        val id = requireNotNull(originalMeasurement?.id) { "Original measurement is not set to save data." }
        val measuredAt = requireNotNull(state.measuredAt) { "Measured at is not set" }
        // Keys stay the same; each value is converted from the user's display units into the
        // stored unit.
        val measurements = state.measurements.mapValues { (_, value) ->
            unitsRepository.convertFromUserValue(value.userValue)
        }
        // Image types with no original asset in imagesState are left out of the map.
        val images = MeasurementImageType.entries
            .mapNotNull { type -> state.imagesState[type]?.originalAsset?.let { type to it } }
            .toMap()
        val measurement = UserMeasurement(
            id,
            measuredAt,
            state.mission,
            state.trainerName,
            measurements,
            images
        )
        interactor.run {
            if (state.isCreateMode) createMeasurement(measurement) else updateMeasurement(measurement)
        }
                .onSuccess {
                    postSideEffect(Navigation.CloseScreen)
                }
                .onFailure { throwable ->
                    Timber.e(throwable, "Error to ${if (state.isCreateMode) "create" else "update"} measurement")
                    // Loading is reset only on failure, since on success the screen closes anyway.
                    reduce { state.copy(loadingState = LoadingStateType.None) }
                    postSideEffect(ViewEffect.ShowError(throwable))
                }
    }
}
