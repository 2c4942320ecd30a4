/*
 * Shows a client's measurements to their trainer, reusing the row delegates and UI mapper of the
 * own measurements list. UserMeasurementsPresenter, built in onCreate from the user id, loads the
 * list and calls showMeasurements. The whole list is wrapped in a single PagingData and submitted
 * to a paged diffing adapter. Row and photo taps pass the measurement id to the presenter, which
 * finds the measurement and calls back openMeasurementDetailsFragment or showGallery. Long clicks
 * do nothing here.
 */
package fitness.online.app.activity.main.fragment.user.page.measurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.App
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.list.delegates.measurementDateSeparatorDelegate
import fitness.online.app.activity.main.fragment.measurements.list.delegates.measurementDelegate
import fitness.online.app.activity.main.fragment.measurements.list.mapper.MeasurementsUiMapper
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.databinding.FragmentUserMeasurementsBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.ImageViewer.ImageViewerHelper
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs

/**
 * A client's measurements as their trainer sees them, in the rows and day headers of the own
 * measurements list; a photo opens the gallery of its measurement, a row its details.
 */
class UserMeasurementsFragment :
    BaseFragment<FragmentUserMeasurementsBinding, UserMeasurementsPresenter>(),
    UserMeasurementsFragmentContract.View {

    /**
     * The mapper turns the paged measurements into the items that the delegates below draw,
     * formatting values with the app's measurement formatter.
     */
    private val mapper = MeasurementsUiMapper(App.singletonEntryPoint.measurementFormatter())

    /**
     * The adapter is set in onViewCreated and is null before that, so showMeasurements skips the
     * submission while it is null.
     */
    private var adapter: AdapterWithDiffPaged? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserMeasurementsBinding =
        FragmentUserMeasurementsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = UserMeasurementsPresenter(requireArguments().getLong(ARG_USER_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One delegate draws date separators and the other draws measurement rows. Items that
        // neither delegate claims are drawn by the divider fallback.
        val adapter = AdapterWithDiffPaged(
            arrayOf(
                measurementDateSeparatorDelegate(),
                measurementDelegate(
                    onMeasurementClick = { presenter.onMeasurementClicked(it) },
                    onMeasurementLongClick = {},
                    onImageClick = { id, asset -> presenter.onImageClicked(id, asset) }
                )
            ),
            fallbackDelegate = simpleDividerDelegate()
        )
        this.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showMeasurements(measurements: List<UserMeasurement>) {
        binding.emptyView.isVisible = measurements.isEmpty()
        // PagingData.from wraps an already loaded list, so no further pages are requested.
        // submitData is bound to the view's lifecycle. The empty view is toggled before the
        // adapter gets the data.
        adapter?.submitData(viewLifecycleOwner.lifecycle, mapper.mapPagingDataToUi(PagingData.from(measurements)))
    }

    override fun showGallery(assets: MutableList<AlternativeMediaAsset>, asset: AlternativeMediaAsset) {
        // The asset list arrives from the presenter as a mutable copy.
        ImageViewerHelper.showImageViewer(assets, asset, requireActivity())
    }

    override fun openMeasurementDetailsFragment(measurement: UserMeasurement) {
        pushFragment(MeasurementDetailsFragment.newInstance(measurement, false))
    }

    companion object {
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun newInstance(userId: Long): UserMeasurementsFragment = UserMeasurementsFragment().withArgs(ARG_USER_ID to userId)
    }
}
