package fitness.online.app.activity.main.fragment.measurements.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Holds the edit-measurement screen's state in an Orbit container. It fills that state once at
 * start and routes every user action either to a handler or to a close decision.
 */
class EditMeasurementViewModel(
    savedStateHandle: SavedStateHandle,
    private val interactor: EditMeasurementInteractor,
    val uiMapper: EditUserMeasurementUiMapper,
    unitsRepository: UserMeasurementUnitsRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Fails at construction with an IllegalArgumentException naming the missing key, so the screen
     * cannot start without knowing whether to create or edit a measurement.
     */
    private val openParams: OpenEditMeasurementParams = requireNotNull(
        savedStateHandle.get<OpenEditMeasurementParams>(ARG_OPEN_PARAMS),
        { "$ARG_OPEN_PARAMS is not set for ${EditMeasurementViewModel::class.java.simpleName}" }
    )

    /**
     * Each handler gets this ViewModel as its container host, so all three read and reduce the
     * same ViewState and post to the same side-effect stream.
     */
    private val updateActionHandler = EditMeasurementUpdateActionHandler(this, uiMapper)
    private val imageActionHandler = EditMeasurementImageActionHandler(this, interactor)
    private val saveActionHandler = EditMeasurementSaveActionHandler(this, interactor, unitsRepository)

    /**
     * The onCreate block runs once when the Orbit container starts. Its intent is registered for
     * Orbit's idling tracking, so tests can wait for the initial load.
     */
    override val container: Container<ViewState, SideEffect> =
        container(ViewState(), onCreate = {
            intent(registerIdling = true) {
                when (openParams) {
                    is OpenEditMeasurementParams.Create -> {
                        // The new measurement is seeded from the passed height and weight. On
                        // failure the error is logged and the screen closes rather than leaving an
                        // unfilled form.
                        interactor.createNewMeasurement(openParams.height, openParams.weight)
                            .onSuccess { newMeasurement ->
                                reduce { uiMapper.mapToStateOnCreate(state, newMeasurement) }
                            }
                            .onFailure {
                                Timber.e(it, "Error to create new measurement with params=$openParams")
                                postSideEffect(Navigation.CloseScreen)
                            }
                    }
                    is OpenEditMeasurementParams.Edit -> {
                        // Edit mode loads the stored measurement by id. On success the mapper
                        // builds the edit state from it; on failure the screen closes after
                        // logging.
                        interactor.getMeasurementById(openParams.measurementId)
                            .onSuccess { measurement ->
                                reduce { uiMapper.mapToStateOnEdit(state, measurement) }
                            }
                            .onFailure {
                                Timber.e(it, "Error to load measurement to edit with params=$openParams")
                                postSideEffect(Navigation.CloseScreen)
                            }
                    }
                }
            }
        })

    fun dispatchAction(action: Action) {
        // Every action is logged before routing, including those that end in closing the screen.
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.UpdateAction -> updateActionHandler.handle(action)
            is Action.ImageAction -> imageActionHandler.handle(action)
            Action.OnSaveBtnPressed -> saveActionHandler.handle()
            // Cancel and back follow the same path. The keyboard is hidden first, then unsaved
            // changes decide between a confirmation alert and an immediate close.
            Action.OnCancelBtnPressed -> intent {
                postSideEffect(ViewEffect.HideKeyboard)
                if (state.hasUnsavedChanges()) {
                    postSideEffect(ViewEffect.ShowCloseConfirmationAlert)
                } else {
                    postSideEffect(Navigation.CloseScreen)
                }
            }
            Action.OnBackPressed -> intent {
                postSideEffect(ViewEffect.HideKeyboard)
                if (state.hasUnsavedChanges()) {
                    postSideEffect(ViewEffect.ShowCloseConfirmationAlert)
                } else {
                    postSideEffect(Navigation.CloseScreen)
                }
            }
            // Posted after the user confirms the alert, this closes the screen without checking
            // for unsaved changes again.
            Action.OnQuitWithoutSaving -> intent {
                postSideEffect(Navigation.CloseScreen)
            }
        }
    }

    companion object {
        /**
         * The key the caller must use when putting the open parameters into the saved state.
         */
        const val ARG_OPEN_PARAMS = "ARG_OPEN_PARAMS"
    }
}
