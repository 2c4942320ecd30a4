/*
 * Fetches a client's measurements from the remote data source in presenterScope and keeps the last
 * list that loaded. The tap handlers look measurements up by id in that list. Failures are logged
 * and sent to the view, and the kept list stays as it was.
 */
package fitness.online.app.activity.main.fragment.user.page.measurements

import fitness.online.app.App
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.mvp.BaseFragmentPresenter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Asks the server for the measurements of the client [userId] (`clients/{id}/measurements`) when
 * the page opens and on a refresh.
 */
class UserMeasurementsPresenter(val userId: Long) : BaseFragmentPresenter<UserMeasurementsFragmentContract.View>() {

    private val remoteDataSource = App.singletonEntryPoint.measurementsRemoteDataSource()

    /**
     * The list is empty until the first success and is replaced whole on each later one.
     */
    private var measurements: List<UserMeasurement> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadMeasurements()
    }

    override fun onRefresh() = loadMeasurements()

    fun loadMeasurements() {
        presenterScope.launch {
            // The result is unwrapped with onSuccess and onFailure, so one of the two handlers
            // runs per call.
            remoteDataSource.getClientMeasurements(userId, null, null)
                .onSuccess(::onMeasurementsLoaded)
                .onFailure(::handleError)
        }
    }

    fun onMeasurementsLoaded(measurements: List<UserMeasurement>) {
        this.measurements = measurements
        sendViewAction { it.showMeasurements(measurements) }
    }

    fun handleError(error: Throwable) {
        Timber.e(error)
        sendViewAction { it.showError(error) }
    }

    /** The gallery holds the photos of the tapped measurement, opened at the tapped one. */
    fun onImageClicked(measurementId: Long, asset: AlternativeMediaAsset) {
        // If the id is not in the kept list, for example because the list was replaced after the
        // tap, the gallery holds only the tapped asset.
        val assets = measurements.firstOrNull { it.id == measurementId }?.assetsSortedList ?: listOf(asset)
        sendViewAction { it.showGallery(assets.toMutableList(), asset) }
    }

    fun onMeasurementClicked(measurementId: Long) {
        // An id that is not in the kept list is ignored.
        measurements.firstOrNull { it.id == measurementId }?.let { measurement -> sendViewAction { it.openMeasurementDetailsFragment(measurement) } }
    }
}
