package fitness.online.app.activity.main.fragment.user.page.measurements

import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.mvp.FragmentView

/**
 * The measurements page of a client, as the client's trainer sees it (a profile's page and the
 * course screen's progress tab).
 */
interface UserMeasurementsFragmentContract {

    interface View : FragmentView {

        /** The client's measurements, the newest first. */
        fun showMeasurements(measurements: List<UserMeasurement>)

        /** Opens the photos of a measurement at [asset]. */
        fun showGallery(assets: MutableList<AlternativeMediaAsset>, asset: AlternativeMediaAsset)

        /** Opens the details of [measurement], read only. */
        fun openMeasurementDetailsFragment(measurement: UserMeasurement)
    }
}
