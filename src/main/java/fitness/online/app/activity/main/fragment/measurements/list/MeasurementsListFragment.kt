/*
 * Shows the user's measurements as a paged, pull-to-refresh list and turns user input into
 * view-model actions. onViewCreated builds the paged adapter with click callbacks that dispatch
 * actions. It then attaches the adapter to the recycler and starts observing the view model. State
 * changes feed paging data into the adapter. Side effects open errors, the delete bottom sheet,
 * details, creation, the gallery or a warning dialog. The adapter must be assigned before any of
 * these hooks run, since each of them reads it.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.list.delegates.measurementDateSeparatorDelegate
import fitness.online.app.activity.main.fragment.measurements.list.delegates.measurementDelegate
import fitness.online.app.activity.measure.MeasurementCreateContract
import fitness.online.app.common.scrolling.ScrollToStartAdapterObserver
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.databinding.FragmentMeasurementsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.recycler.holder.bindEmptyDataItem
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.ImageViewer.ImageViewerHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.collectPagingData
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.DialogButton
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.fab.FabButtonController
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class MeasurementsListFragment : Hilt_MeasurementsListFragment(), ToolBarController, FabButtonController {

	@Inject
	lateinit var errorShower: ErrorShower

	/**
	 * Public because DeleteMeasurementListener dispatches its delete action through this view
	 * model.
	 */
	val viewModel by viewModels<MeasurementsViewModel>()

	val binding by FragmentViewBindingPropertyDelegate(this, FragmentMeasurementsBinding::class)

	/**
	 * Assigned in onViewCreated; every reader below (state handler, refresh listener, load-state
	 * listener) runs only after that assignment.
	 */
	private var pagedDelegatesAdapter by viewLifecycle<AdapterWithDiffPaged>()

	@DrawableRes
	override fun getToolbarBackIconRes() = R.drawable.ic_actionbar_close

	@DrawableRes
	override fun getFabIconRes() = R.drawable.ic_add_24

	override val title: String
		get() = getString(R.string.my_progress_measurements_title)

	/**
	 * Registered as a field initializer, since the Activity Result API requires registration
	 * before the fragment is started; the empty callback means returning from creation triggers
	 * nothing here.
	 */
	private val createMeasurementLauncher = registerForActivityResult(MeasurementCreateContract()) { }

	override fun onResume() {
		// The safe cast makes this a no-op when the host is not MainActivity; running it on each
		// resume keeps the FAB icon and click target pointed at this fragment.
		super.onResume()
		(requireActivity() as? MainActivity)?.updateFab(this)
	}

	override fun onFabClicked() {
		viewModel.dispatchAction(Action.CreateMeasurementClicked)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// One layout manager is shared by the recycler and ScrollToStartAdapterObserver, so the
		// observer scrolls the same list that is displayed.
		val layoutManager = LinearLayoutManager(requireContext())
		pagedDelegatesAdapter =
			AdapterWithDiffPaged(
				arrayOf(
					measurementDateSeparatorDelegate(),
					measurementDelegate(
						onMeasurementClick = { viewModel.dispatchAction(Action.MeasurementClicked(it)) },
						onMeasurementLongClick = { viewModel.dispatchAction(Action.MeasurementLongClicked(it)) },
						onImageClick = { id, asset -> viewModel.dispatchAction(Action.ImageClicked(id, asset)) }
					)
				),
				fallbackDelegate = simpleDividerDelegate()
			).apply {
				registerAdapterDataObserver(ScrollToStartAdapterObserver(layoutManager))
			}

		binding.recycler.apply {
			this.layoutManager = layoutManager
			adapter = pagedDelegatesAdapter
			// Disabling the item animator means paged updates are applied without change
			// animations.
			itemAnimator = null
		}

		// Reloads from the paging source; the spinner is cleared by the load-state listener below,
		// not here.
		binding.refreshLayout.setOnRefreshListener { pagedDelegatesAdapter.refresh() }

		binding.container.bindEmptyDataItem(
			EmptyDataDelegateItem(
				titleRes = R.string.measurement_empty_title,
				subtitleRes = R.string.measurement_empty_desc,
				imageRes = R.drawable.add_my_progress,
			)
		)

		pagedDelegatesAdapter.collectPagingData(
			viewLifecycleOwner,
			binding.container.root
		)

		// Bound to viewLifecycleOwner, so state and side effects are collected only while the
		// fragment's view exists.
		viewModel.observe(
			lifecycleOwner = viewLifecycleOwner,
			state = ::handleState,
			sideEffect = ::handleSideEffects
		)

		// Hide the pull-to-refresh indicator once the refresh has finished
		pagedDelegatesAdapter.addLoadStateListener { loadStates ->
			if (loadStates.refresh !is LoadState.Loading) {
				// Error counts as finished as well as NotLoading, so a failed refresh also stops
				// the spinner.
				binding.refreshLayout.isRefreshing = false
			}
		}
	}

	private fun handleState(viewState: ViewState) {
		// A null measurements value is skipped, leaving the adapter's current data in place.
		viewState.measurements?.let { pagedDelegatesAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
	}

	private fun handleSideEffects(viewEffect: SideEffect) {
		// The sealed SideEffect is split between ViewEffect cases, which stay on this screen, and
		// Navigation cases, which leave it or open another view.
		when (viewEffect) {
			is ViewEffect.ShowError -> showError(errorShower, viewEffect.error)
			is ViewEffect.ShowDeleteMenu -> showDeleteMenu(viewEffect.measurementId)
			is Navigation.OpenMeasurementDetails -> openMeasurementDetails(viewEffect.measurementId)
			is Navigation.OpenCreateMeasurement -> createMeasurementLauncher.launch(
				MeasurementCreateContract.InputParams(null, null)
			)
			is Navigation.ShowGallery -> {
				ImageViewerHelper.showImageViewer(
					viewEffect.assets,
					viewEffect.currentAsset,
					requireActivity()
				)
			}
			is ViewEffect.ShowRemoveLastMeasurementDialog -> showRemoveLastMeasurementDialog()
		}
	}

	/**
	 * Informational only: the single OK button just dismisses the dialog, and no action is
	 * dispatched.
	 */
	private fun showRemoveLastMeasurementDialog() =
		showDialog(
			title = R.string.attention.toTextUi(),
			message = R.string.remove_last_measurement.toTextUi(),
			leftBtn = DialogButton(R.string.ok)
		)


	private fun showDeleteMenu(measurementId: Long) {
		val arrayList: List<BottomSheetItem> =
			listOf(BottomSheetItem(title = R.string.delete, idIcon = R.drawable.ic_bottom_delete))
		// Choosing Delete routes through DeleteMeasurementListener back to viewModel as
		// DeleteMeasurementClicked with this id.
		BottomSheetHelper.showBottomSheet(requireActivity(), arrayList, DeleteMeasurementListener(this, measurementId))
	}

	private fun openMeasurementDetails(selectedItem: Long) {
		pushFragment(MeasurementDetailsFragment.newInstance(selectedItem, null, true))
	}

	companion object {
		fun newInstance(): Fragment = MeasurementsListFragment()
	}
}
