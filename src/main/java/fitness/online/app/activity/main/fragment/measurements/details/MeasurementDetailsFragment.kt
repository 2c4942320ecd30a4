/*
 * Shows the details of one body measurement: a header with mission text, trainer name and up to
 * three photos, a list of measurement rows and the measured-at date. Taps on photos, rows, edit,
 * delete and back are turned into Actions and sent to MeasurementDetailsViewModel. The fragment
 * observes that view model's ViewState and SideEffects, draws the state in handleState and runs
 * navigation and dialogs in handleSideEffects. There are two ways to open the screen: an editable
 * one built from a measurement id with an optional request key, and a read-only one built from a
 * UserMeasurement. When the screen closes with a request key set, it posts a fragment result that
 * callers decode with extractIsMeasurementModifiedFlag.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.measure.MeasurementEditContract
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.databinding.FragmentMeasurementDetailsBinding
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.ImageViewer.ImageViewerHelper
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.MeasurementDetailItemView
import javax.inject.Inject
import kotlin.reflect.KProperty
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Hilt generates the Hilt_MeasurementDetailsFragment base class; the annotation is what lets
 * errorShower be injected.
 */
@AndroidEntryPoint
class MeasurementDetailsFragment : Hilt_MeasurementDetailsFragment(), ToolBarController, NavigationController {

    /**
     * ownerProducer returns this fragment, so each details screen that is pushed gets its own view
     * model instance.
     */
    private val viewModel by viewModels<MeasurementDetailsViewModel>(ownerProducer = { this })

    /**
     * The binding is only touched from onViewCreated and from callbacks observed with
     * viewLifecycleOwner, so it is never read while no view exists.
     */
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentMeasurementDetailsBinding::class)

    // Reads the request key from the arguments and fails if it was stored with another type
    private val argRequestKey: String? by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(EXTRA_SUCCESS_FINISH)
        // A missing argument passes this check and yields null, which later means no fragment
        // result is posted on close.
        if (value != null && value !is String) {
            throw ClassCastException(
                "Property for $EXTRA_SUCCESS_FINISH has different class type; " +
                    "expected: ${String::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value as String?
    }

    /**
     * Injected before the fragment is used, and read only when a ShowError effect arrives.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED; calling it later in the lifecycle throws.
     */
    private val editLauncher = registerForActivityResult(MeasurementEditContract()) {
    }

    override val title: String
        get() = getString(R.string.my_progress_details)

    /**
     * Every chart tap goes through the view model, which answers with an OpenChartScreen effect
     * rather than the fragment pushing the chart itself.
     */
    private fun onChartClicked(type: MeasurementType) {
        viewModel.dispatchAction(Action.OnChartClicked(type))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the slot position is sent; the view model decides which assets make up the gallery
        // and which one is selected.
        binding.ivLeft.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnImageClicked(MeasurementImageType.LEFT)) }
        binding.ivCenter.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnImageClicked(MeasurementImageType.CENTER)) }
        binding.ivRight.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnImageClicked(MeasurementImageType.RIGHT)) }
        binding.btnEdit.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnModifyMeasurement) }
        binding.btnDelete.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnDeleteMeasurement) }

        // Each row reports one fixed type. For paired body parts the LEFT type is sent, for
        // example biceps becomes BICEPS_LEFT, and the hip row reports THIGH_LEFT.
        binding.itemWeight.setChartClickListener { onChartClicked(MeasurementType.WEIGHT) }
        binding.itemHeight.setChartClickListener { onChartClicked(MeasurementType.HEIGHT) }
        binding.itemNeck.setChartClickListener { onChartClicked(MeasurementType.NECK) }
        binding.itemShoulders.setChartClickListener { onChartClicked(MeasurementType.SHOULDERS) }
        binding.itemChest.setChartClickListener { onChartClicked(MeasurementType.CHEST) }
        binding.itemWaist.setChartClickListener { onChartClicked(MeasurementType.WAIST) }
        binding.itemBiceps.setChartClickListener { onChartClicked(MeasurementType.BICEPS_LEFT) }
        binding.itemForearm.setChartClickListener { onChartClicked(MeasurementType.FOREARM_LEFT) }
        binding.itemWrist.setChartClickListener { onChartClicked(MeasurementType.WRIST_LEFT) }
        binding.itemButtocks.setChartClickListener { onChartClicked(MeasurementType.BUTTOCKS) }
        binding.itemHip.setChartClickListener { onChartClicked(MeasurementType.THIGH_LEFT) }
        binding.itemShin.setChartClickListener { onChartClicked(MeasurementType.SHIN_LEFT) }
        binding.itemAnkle.setChartClickListener { onChartClicked(MeasurementType.ANKLE_LEFT) }

        // Tying observation to viewLifecycleOwner stops state and effect delivery when the view is
        // destroyed, so handleState never writes to a stale binding.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffects)

        // Back is routed to the view model instead of popping here, so leaving the screen follows
        // whatever effect the view model emits.
        this.setBackPressedHandler { viewModel.dispatchAction(Action.OnProceedBackPressed) }
    }

    /**
     * Each effect is handled once when it arrives. Navigation effects push a screen, pop this one
     * or launch the edit activity, and view effects show an error or a dialog.
     */
    private fun handleSideEffects(effect: SideEffect) =
        when (effect) {
            is ViewEffect.ShowError -> showError(errorShower, effect.error)
            is Navigation.OpenChartScreen -> pushFragment(MeasurementsChartFragment.newInstance(effect.parameter))
            // The result is posted before popFragment so it is already set when the caller's
            // screen returns. For example, newInstance(42, "details", true) closes with
            // {EXTRA_MODIFIED_RESULT_KEY: true} under the key "details"; with a null key nothing
            // is posted.
            Navigation.CloseScreen -> {
                argRequestKey?.let { resultKey ->
                    val resultBundle = Bundle()
                    // The flag is true every time this branch runs; it does not depend on whether
                    // anything was actually edited.
                    resultBundle.putBoolean(EXTRA_MODIFIED_RESULT_KEY, true)
                    // It is posted on the activity's supportFragmentManager, so the listener has
                    // to be registered on that same manager under the same key.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        resultKey,
                        resultBundle
                    )
                }
                popFragment()
            }

            is Navigation.OpenEditScreen -> editLauncher.launch(effect.measurementId)
            // The dialog only informs the user.
            ViewEffect.ShowDialogRemoveLastMeasurement -> DialogHelper.showDialog(
                requireActivity(),
                getString(R.string.attention),
                getString(R.string.remove_last_measurement)
            )
            is Navigation.ShowGallery -> ImageViewerHelper.showImageViewer(
                effect.assets,
                effect.selectedAsset,
                requireActivity(),
            )
        }

    /**
     * Loading leaves all views untouched, so the previous content stays on screen until the next
     * Content state arrives.
     */
    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Content -> {
                // Read-only mode, the one built from a UserMeasurement, hides the edit and delete
                // buttons.
                binding.actionsContainer.isVisible = !state.isReadOnlyMode

                val headerState = state.header

                with(binding) {
                    // When the header is hidden, its inner views are not rebound and keep their
                    // earlier values.
                    headerContainer.isVisible = headerState.isVisible
                    if (headerState.isVisible) {
                        missionContainer.isVisible = headerState.isMissionVisible
                        tvMission.text = headerState.missionText

                        trainerContainer.isVisible = headerState.isTrainerVisible
                        tvTrainerName.text = headerState.trainerNameText

                        val images = headerState.images
                        // If all three photos are null, every slot is GONE and the photo row
                        // collapses. Otherwise each slot is bound on its own: for example, with
                        // left null and center and right set, the left slot is INVISIBLE and the
                        // other two keep their places.
                        if (images.left == null && images.center == null && images.right == null) {
                            ivLeft.isVisible = false
                            ivCenter.isVisible = false
                            ivRight.isVisible = false
                        } else {
                            bindImageState(ivLeft, headerState.images.left)
                            bindImageState(ivCenter, headerState.images.center)
                            bindImageState(ivRight, headerState.images.right)
                        }
                    }

                }
                val measurementItemsState = state.measurementItems
                // A row whose state is not visible is set to GONE; the other rows are filled from
                // their state.
                bindMeasurementItem(binding.itemWeight, measurementItemsState.weight)
                bindMeasurementItem(binding.itemHeight, measurementItemsState.height)
                bindMeasurementItem(binding.itemNeck, measurementItemsState.neck)
                bindMeasurementItem(binding.itemShoulders, measurementItemsState.shoulders)
                bindMeasurementItem(binding.itemChest, measurementItemsState.chest)
                bindMeasurementItem(binding.itemWaist, measurementItemsState.waist)
                bindMeasurementItem(binding.itemBiceps, measurementItemsState.biceps)
                bindMeasurementItem(binding.itemForearm, measurementItemsState.forearm)
                bindMeasurementItem(binding.itemWrist, measurementItemsState.wrist)
                bindMeasurementItem(binding.itemButtocks, measurementItemsState.buttocks)
                bindMeasurementItem(binding.itemHip, measurementItemsState.hip)
                bindMeasurementItem(binding.itemShin, measurementItemsState.shin)
                bindMeasurementItem(binding.itemAnkle, measurementItemsState.ankle)

                // The date arrives already formatted in the state; no formatting happens here.
                binding.tvMeasuredAt.text = state.measuredAtFormatted
            }

            is ViewState.Loading -> Unit
        }
    }


    companion object {

        /**
         * Public so that callers can read the same key; extractIsMeasurementModifiedFlag wraps
         * that lookup.
         */
        const val EXTRA_MODIFIED_RESULT_KEY = "EXTRA_MODIFIED_RESULT_KEY"

        private const val ARG_MEASUREMENT_ID = "ARG_MEASUREMENT_ID"
        private const val ARG_USER_MEASUREMENT = "ARG_USER_MEASUREMENT"
        private const val ARG_IS_CHAT_AVAILABLE = "ARG_IS_CHAT_AVAILABLE"
        private const val ARG_IS_READ_ONLY = "ARG_IS_READ_ONLY"
        /**
         * Holds the caller's request key, which argRequestKey reads back as String?.
         */
        private const val EXTRA_SUCCESS_FINISH = "EXTRA_SUCCESS_FINISH"

        /**
         * Editable variant. The request key may be null, in which case closing posts no result.
         */
        fun newInstance(
            measurementId: Long,
            requestKey: String?,
            isChartsAvailable: Boolean,
        ): Fragment =
            MeasurementDetailsFragment().withArgs(
                ARG_MEASUREMENT_ID to measurementId,
                EXTRA_SUCCESS_FINISH to requestKey,
                ARG_IS_CHAT_AVAILABLE to isChartsAvailable,
                ARG_IS_READ_ONLY to false
            )

        /**
         * Read-only variant. No request key is stored, so argRequestKey is null and closing this
         * screen never posts a result.
         */
        fun newInstance(userMeasurement: UserMeasurement, isChartsAvailable: Boolean): Fragment =
            MeasurementDetailsFragment().withArgs(
                ARG_USER_MEASUREMENT to userMeasurement,
                ARG_IS_CHAT_AVAILABLE to isChartsAvailable,
                ARG_IS_READ_ONLY to true
            )

        /**
         * Kept in the companion object so it works only on its parameters and holds no fragment
         * state.
         */
        private fun bindMeasurementItem(
            view: MeasurementDetailItemView,
            itemState: MeasurementValueItemViewState,
        ) {
            if (itemState.isVisible.not()) {
                view.visibility = View.GONE
                return
            }
            val showChartImage = itemState.isChartIconVisible

            val numberValue = itemState.value

            // A numeric value takes priority; valueText is used only when value is null.
            if (numberValue != null) {
                view.setup(itemState.title, numberValue, showChartImage)
            } else {
                view.setup(itemState.title, itemState.valueText, showChartImage)
            }
        }

        // An empty image slot stays invisible so the remaining images keep their positions
        private fun bindImageState(view: ImageView, imageState: MeasurementImageViewState?) {
            // The view is reset to VISIBLE first because the all-empty branch in handleState may
            // have set it to GONE; isInvisible then only switches between VISIBLE and INVISIBLE.
            view.visibility = View.VISIBLE
            view.isInvisible = imageState == null

            // If the state exists but its URL is null, the slot is shown and no load request is
            // made.
            imageState?.imageUrl?.let {
                val builder = ImageLoadRequest.Builder()
                builder.fromUrl(it)
                builder.placeholder(R.color.contentBg)
                builder.error(R.drawable.ic_load_failed_feed)
                builder.centerCrop()
                builder.cornerRadius(R.dimen.dp6)
                // A placeholder colour is shown while loading and a fallback drawable if the load
                // fails; the image is center-cropped with rounded corners.
                ImageLoader.loadImage(view, builder.build())
            }
        }

        /**
         * Returns false when the key is absent, for example when the bundle was not posted by this
         * screen.
         */
        fun extractIsMeasurementModifiedFlag(bundle: Bundle) =
            bundle.getBoolean(EXTRA_MODIFIED_RESULT_KEY, false)
    }
}
