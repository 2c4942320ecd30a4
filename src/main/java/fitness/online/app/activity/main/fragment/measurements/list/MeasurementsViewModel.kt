/*
 * Exposes a paged list of measurements to the screen through Orbit state and turns user actions
 * into navigation or view side effects. The repository's paged flow is mapped to adapter items,
 * and while the container has subscribers each new page set replaces the state's measurements.
 * Every action runs in its own intent. Only deletion and image clicks query the repository before
 * choosing which effect to post, and their failures end in an error effect or a fallback gallery.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.measurement.data.MeasurementsRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.extensions.unsafeLazy
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MeasurementsViewModel(
    private val measurementsRepository: MeasurementsRepository,
    private val uiMapper: MeasurementsUiMapper,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Built on first access and then reused, so each resubscription collects the same mapped flow
     * instead of calling observeMeasurements again.
     */
    private val measurementsFlow: Flow<PagingData<AdapterDelegateItem>> by unsafeLazy {
        measurementsRepository
            .observeMeasurements()
            .map(uiMapper::mapPagingDataToUi)
    }
    /**
     * The state starts with measurements set to null until the first paging emission arrives.
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState(null)) {
        intent {
            // Collection runs only while the container has subscribers and restarts when the
            // screen subscribes again. collectLatest drops work for an older PagingData once a
            // newer one arrives.
            repeatOnSubscription {
                measurementsFlow.collectLatest { pagingData ->
                    reduce {
                        state.copy(measurements = pagingData)
                    }
                }
            }
        }
    }

    fun dispatchAction(action: Action) {
        // Every action is logged before it is handled.
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.CreateMeasurementClicked -> {
                intent {
                    postSideEffect(
                        Navigation.OpenCreateMeasurement,
                    )
                }
            }
            is Action.MeasurementClicked -> {
                intent {
                    postSideEffect(
                        Navigation.OpenMeasurementDetails(
                            measurementId = action.measurementId,
                        ),
                    )
                }
            }
            is Action.MeasurementLongClicked -> {
                intent {
                    postSideEffect(
                        ViewEffect.ShowDeleteMenu(
                            measurementId = action.measurementId,
                        ),
                    )
                }
            }
            is Action.DeleteMeasurementClicked -> {
                intent {
                    // The cached count is read first. If that read fails, the error is shown and
                    // nothing is deleted.
                    measurementsRepository.getCachedMeasurementsCount()
                        .onFailure {
                            postSideEffect(
                                ViewEffect.ShowError(it),
                            )
                        }
                        .onSuccess { measurementsCount ->
                            if (measurementsCount <= 1) {
                                postSideEffect(
                                    ViewEffect.ShowRemoveLastMeasurementDialog,
                                )
                            } else {
                                measurementsRepository
                                    .deleteMeasurement(action.measurementId)
                                    .onFailure {
                                        postSideEffect(
                                            ViewEffect.ShowError(it),
                                        )
                                    }
                            }
                        }
                }
            }
            is Action.ImageClicked -> {
                intent {
                    // If the measurement is found, the gallery shows all of its assets in sorted
                    // order, opened at the clicked one. If the lookup returns null, the gallery
                    // holds only the clicked asset.
                    coRunCatching { measurementsRepository.getMeasurementById(action.measurementId) }
                        .onSuccess { measurement ->
                            val measurements = measurement?.assetsSortedList ?: listOf(action.asset)
                            postSideEffect(
                                Navigation.ShowGallery(
                                    assets = measurements,
                                    currentAsset = action.asset,
                                ),
                            )
                        }
                        .onFailure {
                            // A failed lookup uses the same single-asset fallback as the null
                            // case, so a click always opens a gallery.
                            postSideEffect(
                                Navigation.ShowGallery(
                                    assets = listOf(action.asset),
                                    currentAsset = action.asset,
                                ),
                            )
                        }
                }
            }
        }
    }
}
