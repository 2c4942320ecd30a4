/*
 * Shows the selfie share option: size tabs above a ViewPager2 of card layouts. Both are driven by
 * ShareOptionSelfieViewModel state, and tab, page, button and dialog input goes back to it as
 * actions. Side effects from the view model check the camera permission, show the source dialog,
 * launch the camera or gallery picker, or push the editor. Result data comes from the
 * activity-scoped ShareOptionsViewModel. It is pushed into every card and forwarded to the view
 * model. Cards are built lazily by cardFor, attached to sourceHolder, and handed to the page
 * delegate through sourceContainerProvider.
 */
package fitness.online.app.activity.prileTec.share.selfie

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.selfie.ScalePageTransformer
import app.selfie.SelfieResultConsumer
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareOptionsViewModel
import fitness.online.app.activity.prileTec.share.ShareOptionsViewState
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment
import fitness.online.app.activity.prileTec.share.selfie.delegate.ShareResultPreviewItem
import fitness.online.app.activity.prileTec.share.selfie.delegate.shareResultSelfiePreviewDelegate
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieType1View
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieType2ShortView
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieType2View
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieView
import fitness.online.app.activity.prileTec.share.utils.applyFixedShareCardSize
import fitness.online.app.activity.prileTec.share.utils.createShareCardContext
import fitness.online.app.databinding.FragmentShareOptionSelfieBinding
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.projectionView.CompositePreviewContainer
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The selfie share option: the card layouts as pages over the size tabs; a page or the next
 * button asks for a photo (camera or gallery), which opens the editor with the chosen layout.
 */
@AndroidEntryPoint
class ShareOptionSelfieFragment : Hilt_ShareOptionSelfieFragment() {

    companion object {
        const val TAG = "ShareOptionSelfieFragment"

        /**
         * Takes no arguments; all state comes from the two view models.
         */
        fun newInstance(): ShareOptionSelfieFragment = ShareOptionSelfieFragment()
    }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentShareOptionSelfieBinding::class)

    /**
     * Scoped to the activity, so it is shared with the activity and its other fragments; it
     * supplies the workout result.
     */
    private val shareOptionsViewModel: ShareOptionsViewModel by activityViewModels()

    /**
     * Scoped to this fragment; it owns the tab, page and photo-source flow.
     */
    val viewModel: ShareOptionSelfieViewModel by viewModels()

    /**
     * Launchers are registered as property initialisers, which run while the fragment is
     * constructed, before registration would be too late. The picked item is handed to
     * SelfieResultConsumer.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        SelfieResultConsumer(this, 0).accept(it)
    }

    /**
     * Reports whether the camera wrote a photo to the URI given in NavigationEffect.OpenCamera.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        SelfieResultConsumer(this, 1).accept(it)
    }

    /**
     * Maps the answer to the same actions the already-granted path uses, so the view model handles
     * one flow either way.
     */
    private val requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.dispatchAction(if (granted) Action.CameraPermissionGranted else Action.CameraPermissionDenied)
    }

    /** The cards the pages project, one per layout and size, kept in sourceHolder. */
    private val cards = mutableMapOf<ShareResultPreviewItem, Pair<CompositePreviewContainer, ShareContentSelfieView>>()

    /**
     * The latest result, kept so that cards created later by cardFor can be filled at once.
     */
    private var resultData: ShareResultUiModel? = null

    /**
     * Set only while handleState selects a tab itself, so the listener does not send that
     * selection back as a user action.
     */
    private var ignoreTabSelection = false

    /**
     * A tap on any page sends ClickedAddButton, the same as the next button's path to choosing a
     * photo.
     */
    private val adapter = AdapterWithDiff(
        shareResultSelfiePreviewDelegate(
            onClick = { viewModel.dispatchAction(Action.ClickedAddButton) },
            sourceContainerProvider = { item -> cardFor(item) },
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, and old cards belong to the previous view's
        // sourceHolder, so they are dropped and rebuilt in the new one.
        cards.clear()

        binding.selectTabs.run {
            // A tab's position is its size type's ordinal.
            ShareSelfieSizeType.entries.forEach { type -> addTab(newTab().setText(type.titleRes)) }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (!ignoreTabSelection) {
                        // getOrNull ignores a tab position with no matching size type.
                        ShareSelfieSizeType.entries.getOrNull(tab.position)
                            ?.let { viewModel.dispatchAction(Action.SelectedSizeTab(it)) }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }

        binding.pager.adapter = adapter
        binding.pager.setPageTransformer(ScalePageTransformer())
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page position is read as a content-type ordinal, so page order must match
                // ShareSelfieContentType.entries.
                ShareSelfieContentType.entries.getOrNull(position)
                    ?.let { viewModel.dispatchAction(Action.SelectedContentPage(it)) }
            }
        })

        binding.nextButton.setOnClickListener { viewModel.dispatchAction(Action.ClickedNextButton) }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
        shareOptionsViewModel.observe(viewLifecycleOwner, state = ::handleResultState)
    }

    private fun handleState(state: ViewState) {
        // The tab index is the size type's ordinal, which matches the order the tabs were added
        // in.
        val position = state.selectedSizeType.ordinal
        if (binding.selectTabs.selectedTabPosition != position) {
            ignoreTabSelection = true
            binding.selectTabs.getTabAt(position)?.select()
            ignoreTabSelection = false
        }
        // Items are set before the page is moved, so the target position already exists in the
        // adapter.
        adapter.items = state.itemList
        // The page moves only when it differs, and without animation.
        if (binding.pager.currentItem != state.selectedContentType.ordinal) {
            binding.pager.setCurrentItem(state.selectedContentType.ordinal, false)
        }
        // The editor needs result data, so Next stays disabled until the first result arrives.
        binding.nextButton.isEnabled = state.resultData != null
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> when (sideEffect) {
                ViewEffect.ShowImageSourceMenu -> showImageSourceMenu()

                ViewEffect.CheckCameraPermissions -> {
                    // If the permission is already granted, the request dialog is skipped and the
                    // action is sent at once; otherwise the launcher's callback sends it.
                    val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    if (granted) {
                        viewModel.dispatchAction(Action.CameraPermissionGranted)
                    } else {
                        requestCameraPermission.launch(Manifest.permission.CAMERA)
                    }
                }

                ViewEffect.ShowCameraPermissionsAreDeniedToast ->
                    Toast.makeText(requireContext(), R.string.share_selfie_camera_permission_denied, Toast.LENGTH_SHORT).show()
            }

            is NavigationEffect -> when (sideEffect) {
                is NavigationEffect.OpenCamera -> takePicture.launch(sideEffect.photoUri)

                // The picker is limited to images.
                NavigationEffect.OpenImagePicker ->
                    pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                is NavigationEffect.OpenEditor -> pushFragment(
                    ShareEditorFragment.newInstance(sideEffect.contentType, sideEffect.sizeType, sideEffect.imageUri)
                )
            }
        }
    }

    private fun showImageSourceMenu() {
        // Titles are built in entries order, so the dialog's index maps straight back to
        // sources[which]. The exhaustive when makes a new source fail to compile until it has a
        // title.
        val sources = ShareSelfieImageSource.entries
        val titles = sources.map {
            getString(
                when (it) {
                    ShareSelfieImageSource.CAMERA -> R.string.share_selfie_source_camera
                    ShareSelfieImageSource.GALLERY -> R.string.share_selfie_source_gallery
                }
            )
        }
        AlertDialog.Builder(requireContext())
            .setItems(titles.toTypedArray()) { _, which ->
                viewModel.dispatchAction(Action.SelectedImageSource(sources[which]))
            }
            .show()
    }

    private fun handleResultState(state: ShareOptionsViewState) {
        // A null resultInfo is ignored, so the last result stays on the cards.
        state.resultInfo?.let { info ->
            resultData = info
            // Cards that already exist are updated in place; later ones get resultData in cardFor.
            cards.values.forEach { (_, card) -> card.setResultModel(info) }
            viewModel.dispatchAction(Action.UpdatedResultData(info))
        }
    }

    /**
     * The card a page shows, made on first use at the fixed share size: layout 2 has a short form
     * for 3:4.
     */
    private fun cardFor(item: ShareResultPreviewItem): CompositePreviewContainer = cards.getOrPut(item) {
        // Each card is built with its own share-card context made from the activity.
        val cardContext = createShareCardContext(requireActivity())
        // Layout 1 ignores the size; layout 2 picks its view by size.
        val card = when (item.id) {
            ShareSelfieContentType.TYPE_1 -> ShareContentSelfieType1View(cardContext)
            ShareSelfieContentType.TYPE_2 -> when (item.sizeType) {
                ShareSelfieSizeType.RATIO_9_16 -> ShareContentSelfieType2View(cardContext)
                ShareSelfieSizeType.RATIO_3_4 -> ShareContentSelfieType2ShortView(cardContext)
            }
        }
        resultData?.let(card::setResultModel)
        val container = CompositePreviewContainer(cardContext).apply {
            addView(card, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The container is attached to sourceHolder with zero layout size before the fixed share
        // size is applied.
        binding.sourceHolder.addView(container, ViewGroup.LayoutParams(0, 0))
        container.applyFixedShareCardSize(item.sizeType.aspectRatio)
        // The container and card are stored as a pair so that handleResultState can reach the
        // card; the page gets the container.
        container to card
    }.first
}
