/*
 * Drives the measurement details screen through an Orbit container. On creation it renders a
 * measurement passed in saved state, or else watches a stored measurement by id and renders each
 * non-null update, with uiMapper building the whole screen state each time. User actions enter
 * through dispatchAction, and each one runs in its own intent that posts navigation or view side
 * effects. The read-only and chart flags are read once at construction; they feed the mapper and
 * guard delete and edit.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.extensions.getNonNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitInternal
import org.orbitmvi.orbit.viewmodel.container

internal class MeasurementDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val interactor: MeasurementDetailsInteractor,
    private val uiMapper: MeasurementDetailsUiMapper
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    /**
     * Null is allowed here, but onCreate needs it when no measurement object was passed, and
     * delete and edit always need it.
     */
    private val measurementId: Long? = savedStateHandle[ARG_MEASUREMENT_ID]
    private val userMeasurement: UserMeasurement? = savedStateHandle[ARG_USER_MEASUREMENT]
    /**
     * Falls back to false when the key is absent, so delete and edit are allowed by default.
     */
    private val readOnly: Boolean = savedStateHandle.getNonNull(key = ARG_IS_READ_ONLY, defaultValue = false)
    /**
     * Defaults to true and reaches the mapper as isChartsAvailable.
     */
    private val chatAvailable = savedStateHandle.getNonNull(key = ARG_IS_CHAT_AVAILABLE, defaultValue = true)

    override val container = container<ViewState, SideEffect>(
        initialState = ViewState.Loading,
        onCreate = {
            intent {
                // A passed measurement wins and is rendered once, with no observation, so later
                // changes to it are not shown.
                userMeasurement?.let {
                    renderMeasurementDetails(measurementDetails = it)
                } ?: kotlin.run {
                    val measurementId = requireNotNull(measurementId) {
                        "ARG_MEASUREMENT_ID is not set for ${MeasurementDetailsViewModel::class.java}"
                    }
                    // collectLatest keeps this intent running while updates arrive, and a new
                    // emission cancels a render still in progress. If the interactor returns null
                    // instead of a flow, nothing is rendered and the state stays Loading.
                    interactor.observeMeasurementById(measurementId)
                        ?.filterNotNull()
                        ?.collectLatest { measurementDetails ->
                            renderMeasurementDetails(measurementDetails)
                        }
                }
            }
        }
    )

    @OptIn(OrbitInternal::class)
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.OnDeleteMeasurement -> intent {
                // error throws IllegalStateException inside the intent, before any interactor call
                // is made.
                if (readOnly) error("Delete is deprecated for read only mode")

                val id = measurementId ?: throw IllegalArgumentException("Error to get Measurement ID for edit")
                // The last cached measurement is never deleted: with a count of 1 the dialog is
                // shown instead, while a count of 2 lets the delete go ahead.
                interactor.getCachedMeasurementsCount().fold(
                    onSuccess = { count ->
                        if (count > 1) {
                            interactor.deleteMeasurement(id).fold(
                                onSuccess = {
                                    intent {
                                        postSideEffect(Navigation.CloseScreen)
                                    }
                                },
                                onFailure = {
                                    postSideEffect(ViewEffect.ShowError(it))
                                }
                            )
                        } else {
                            postSideEffect(ViewEffect.ShowDialogRemoveLastMeasurement)
                        }
                    },
                    onFailure = {
                        postSideEffect(ViewEffect.ShowError(it))
                    }
                )
            }

            Action.OnModifyMeasurement -> intent {
                if (readOnly) error("Edit is deprecated for read only mode")

                val id = measurementId ?: throw IllegalArgumentException("Error to get Measurement ID for edit")
                postSideEffect(Navigation.OpenEditScreen(id))
            }

            Action.OnProceedBackPressed -> intent {
                postSideEffect(Navigation.CloseScreen)
            }

            is Action.OnChartClicked -> {
                intent {
                    // Converts the clicked chart's type into the MeasurementParameter that the
                    // chart screen takes.
                    val measurementParameter = MeasurementParameter.fromMeasurementType(action.type)
                    postSideEffect(Navigation.OpenChartScreen(measurementParameter))
                }
            }

            is Action.OnImageClicked -> {
                // Maps the clicked slot to its asset and gives null when that slot has no image.
                fun MeasurementImagesViewState.takeByType(type: MeasurementImageType): AlternativeMediaAsset? = when (type) {
                    MeasurementImageType.LEFT -> left?.asset
                    MeasurementImageType.CENTER -> center?.asset
                    MeasurementImageType.RIGHT -> right?.asset
                }

                intent {
                    // Runs once on the current content state and opens the gallery at the clicked image
                    containerContext.stateFlow
                        .transformWhile<ViewState, ViewState.Content?> { state ->
                            if (state is ViewState.Content) {
                                emit(state)
                                true
                            } else {
                                // A non-Content state emits null and ends the flow, so a click
                                // while the state is Loading opens nothing.
                                emit(null)
                                false
                            }
                        }
                        .distinctUntilChangedBy { state -> state != null }
                        .mapLatest { content ->
                            content ?: return@mapLatest
                            val images = content.header.images
                            val mainImageType = action.type
                            // The gallery is not opened if the clicked slot is empty or the
                            // gallery asset list is empty.
                            val mainImage = images.takeByType(type = mainImageType) ?: return@mapLatest
                            val galleryAssets = content.header.galleryAssets.takeIf { it.isNotEmpty() } ?: return@mapLatest
                            postSideEffect(Navigation.ShowGallery(galleryAssets, mainImage))
                        }
                        .firstOrNull()
                }
            }
        }
    }

    private suspend fun renderMeasurementDetails(measurementDetails: UserMeasurement) {
        subIntent {
            // reduce replaces the whole state with the mapped value, so a Loading state becomes
            // content on the first render.
            reduce {
                uiMapper.map(
                    measurement = measurementDetails,
                    isChartsAvailable = chatAvailable,
                    isReadOnlyMode = readOnly
                )
            }
        }
    }

    companion object {

        /**
         * Saved-state keys: ARG_USER_MEASUREMENT takes priority over ARG_MEASUREMENT_ID for
         * rendering, and the two flags have defaults when absent.
         */
        const val ARG_MEASUREMENT_ID = "ARG_MEASUREMENT_ID"
        const val ARG_USER_MEASUREMENT = "ARG_USER_MEASUREMENT"
        const val ARG_IS_READ_ONLY = "ARG_IS_READ_ONLY"
        const val ARG_IS_CHAT_AVAILABLE = "ARG_IS_CHAT_AVAILABLE"
    }
}
