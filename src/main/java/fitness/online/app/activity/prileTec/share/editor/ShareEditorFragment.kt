/*
 * Hosts a photo editor that lets the user mirror, rotate and reposition a picture inside a share
 * card, capture the card as an image, review it and hand it to the system share chooser. Clicks,
 * picker changes and back presses become actions sent to the editor view model. Its Editing and
 * Review states are rendered by handleState, and its side effects are handled by handleSideEffect.
 * Result info from the activity-scoped share options view model is forwarded into the editor view
 * model. The card layout is inflated from a stub on the first Editing state only, and the
 * snapshotter is bound to the card container before either state stream is observed.
 */
package fitness.online.app.activity.prileTec.share.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.share.ShareEditorCallback
import app.share.ShareEditorClickListener
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareOptionsViewModel
import fitness.online.app.activity.prileTec.share.ShareOptionsViewState
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType
import fitness.online.app.activity.prileTec.share.selfie.widget.ShareContentSelfieView
import fitness.online.app.activity.prileTec.share.utils.applyFixedShareCardSize
import fitness.online.app.activity.prileTec.share.utils.createShareCardContext
import fitness.online.app.activity.prileTec.share.utils.setupScreenshotPreview
import fitness.online.app.activity.prileTec.share.utils.updateContainerHeight
import fitness.online.app.databinding.FragmentShareEditorBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.ImageViewer.ShareHelper
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.share.ShareTargetChosenCallback
import fitness.online.app.util.snapshot.ViewSnapshotter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.util.viewbinding.viewLifecycleNullable
import fitness.online.app.view.InfiniteValuePickerView
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Fragment that draws editor state and turns user input and one-off effects into view model
 * actions, navigation or sharing.
 */
@AndroidEntryPoint
class ShareEditorFragment : Hilt_ShareEditorFragment(), ToolBarController {

    companion object {
        const val TAG = "ShareEditorFragment"

        /**
         * Both enums are stored as their name strings and the image Uri as-is, under three fixed
         * argument keys.
         */
        fun newInstance(
            contentType: ShareSelfieContentType,
            sizeType: ShareSelfieSizeType,
            imageUri: Uri,
        ) = ShareEditorFragment().withArgs(
            "arg_share_editor_content_type" to contentType.name,
            "arg_share_editor_size_type" to sizeType.name,
            "arg_share_editor_image_uri" to imageUri,
        )
    }

    /**
     * Only onViewCreated and the observers tied to viewLifecycleOwner read this binding, so it is
     * accessed while the view exists.
     */
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentShareEditorBinding::class)

    /**
     * Activity-scoped, so it is the same instance other fragments of this activity see, while
     * viewModel below lives only as long as this fragment.
     */
    private val shareOptionsViewModel: ShareOptionsViewModel by activityViewModels()
    val viewModel: ShareEditorViewModel by viewModels()

    override val title: String
        get() = getString(R.string.share_editor_title)

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Stays null until the first Editing state inflates the card, and handleState uses that null
     * to decide whether to inflate.
     */
    private var contentView: ShareContentSelfieView? by viewLifecycleNullable()
    /**
     * Assigned in onViewCreated, and read only by the screenshot effect, which can arrive only
     * after observation starts there.
     */
    private var viewSnapshotter: ViewSnapshotter by viewLifecycle(null)
    private var shareTargetChosenCallback: ShareTargetChosenCallback by viewLifecycle(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so a system back press sends ClickedCancel to the view model,
        // which picks the resulting navigation effect.
        setBackPressedHandler { viewModel.dispatchAction(Action.ClickedCancel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化UI事件监听
        binding.apply {
            // All five buttons share one listener class and differ only by the integer index
            // passed with this fragment.
            cancelButton.setOnClickListener(ShareEditorClickListener(this@ShareEditorFragment, 0))
            doneButton.setOnClickListener(ShareEditorClickListener(this@ShareEditorFragment, 1))
            mirrorButton.setOnClickListener(ShareEditorClickListener(this@ShareEditorFragment, 2))
            resetButton.setOnClickListener(ShareEditorClickListener(this@ShareEditorFragment, 3))
            rotateButton.setOnClickListener(ShareEditorClickListener(this@ShareEditorFragment, 4))

            // 设置图片变换监听
            photoPreview.onTransformationChanged = ShareEditorCallback(this@ShareEditorFragment, 2)

            projectionView.apply {
                setSourceContainer(contentContainer)
                // Touch projection is switched on only when WeakDeviceHelper reports a weak
                // device.
                setTouchProjectionEnabled(WeakDeviceHelper.isWeakDevice)
            }

            // 初始化旋转角度选择器
            rotationPicker.setOnValueChangeListener(object : InfiniteValuePickerView.OnValueChangeListener {
                override fun onValueChanged(value: Int, fromUser: Boolean) {
                    // Without this guard, the setCurrentValue calls in handleState and the reset
                    // effect could send the picker's own value back as a new action.
                    if (fromUser) {
                        viewModel.dispatchAction(Action.UpdatedRotationAngle(value.toFloat()))
                    }
                }
            })

            photoPreview.onRotationChanged = ShareEditorCallback(this@ShareEditorFragment, 1)
        }

        // 初始化ViewSnapshotter
        viewSnapshotter = ViewSnapshotter().apply {
            // Only contentContainer, the card area, is captured, so the buttons and picker never
            // appear in the screenshot.
            bindTargetView(binding.contentContainer)
        }

        shareTargetChosenCallback = ShareTargetChosenCallback(requireContext(), viewLifecycleOwner.lifecycle)

        // 订阅ViewState
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )

        // Only the state of the shared view model is observed, since it has no side effects
        // handled here.
        shareOptionsViewModel.observe(
            viewLifecycleOwner,
            state = ::handleResultState,
        )
    }

    /**
     * Editing and Review toggle opposite sets of views, so each branch sets every visibility it
     * relies on.
     */
    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Editing -> {
                // The stub can be inflated only once, so the card layout and its fixed size are
                // chosen from the first Editing state and kept afterwards.
                if (contentView == null) {
                    // TYPE_1 has a single layout whatever the ratio, while TYPE_2 picks a tall or
                    // short layout from the size type.
                    val contentLayoutResId = when (state.contentType) {
                        ShareSelfieContentType.TYPE_1 -> R.layout.view_share_editor_content_type1
                        ShareSelfieContentType.TYPE_2 -> {
                            when (state.sizeType) {
                                ShareSelfieSizeType.RATIO_9_16 -> R.layout.view_share_editor_content_type2
                                ShareSelfieSizeType.RATIO_3_4 -> R.layout.view_share_editor_content_type2_short
                            }
                        }
                    }
                    binding.contentStub.apply {
                        // Inflating through the context from createShareCardContext gives the card
                        // views that context instead of the fragment's.
                        setLayoutInflater(LayoutInflater.from(createShareCardContext(requireActivity())))
                        setLayoutResource(contentLayoutResId)
                        // The root of every chosen layout must be a ShareContentSelfieView, or
                        // this cast throws.
                        val selfieView = inflate() as ShareContentSelfieView
                        selfieView.setGradientVisibility(false)
                        selfieView.activateBlur(binding.blurTarget)
                        contentView = selfieView
                    }
                    val aspectRatio = state.sizeType.aspectRatio
                    binding.contentContainer.applyFixedShareCardSize(aspectRatio)
                    binding.projectionView.updateContainerHeight(aspectRatio)
                }
                binding.apply {
                    mirrorButton.visibility = View.VISIBLE
                    resetButton.visibility = if (state.isResetButtonVisible) View.VISIBLE else View.GONE
                    rotationPicker.visibility = View.VISIBLE
                    contentContainer.visibility = View.VISIBLE
                    rotateButton.visibility = View.VISIBLE
                    projectionView.visibility = View.VISIBLE
                    // Editing and Review show opposite sets of views. resultScreenshot is visible only in Review.
                    resultScreenshot.visibility = View.GONE

                    cancelButton.setText(R.string.btn_cancel)
                    doneButton.setText(R.string.done)

                    photoPreview.mirrorEnabled = state.isMirrorEnabled
                    // setImageUri is called from a coroutine, and this runs for every Editing
                    // state that carries a Uri.
                    state.imageUri?.let { uri ->
                        lifecycleScope.launch {
                            photoPreview.setImageUri(uri)
                        }
                    }

                    // Result data reaches the card only once it is inflated, and on the first
                    // Editing state that happens just above.
                    contentView?.let { view ->
                        state.resultData?.let { resultData ->
                            view.setResultModel(resultData)
                        }
                    }

                    val angle = state.rotationAngle
                    rotationPicker.setCurrentValue(angle.roundToInt())

                    // Rotate the preview to the state's angle, normalized to [0, 360)
                    var normalizedAngle = angle % 360.0f
                    if (normalizedAngle < 0.0f) {
                        normalizedAngle += 360.0f
                    }
                    // The rotation is applied only once an image is loaded with positive width and
                    // height. It applies only the difference from contentRotation, so repeated
                    // states with the same angle do nothing. For example, a state angle of 270
                    // with contentRotation 90 gives a delta of 180. Afterwards the start, touch and
                    // display matrices all hold the same value.
                    if (photoPreview.bitmap != null && !(photoPreview.imageWidth <= 0.0f) && !(photoPreview.imageHeight <= 0.0f)) {
                        val delta = normalizedAngle - photoPreview.contentRotation
                        if (delta != 0.0f) {
                            photoPreview.touchMatrix.set(photoPreview.startMatrix)
                            photoPreview.touchMatrix.postRotate(delta, photoPreview.contentCenterX, photoPreview.contentCenterY)
                            photoPreview.displayMatrix.set(photoPreview.touchMatrix)
                            photoPreview.startMatrix.set(photoPreview.displayMatrix)
                            photoPreview.touchMatrix.set(photoPreview.displayMatrix)
                            // notifyListener is false here, so a rotation that came from state is
                            // not reported back as a fresh user transformation.
                            photoPreview.updateTransformData(photoPreview.displayMatrix, notifyListener = false)
                            photoPreview.invalidate()
                        }
                    }
                }
            }

            is ViewState.Review -> {
                // The card, projection and editing controls are hidden, and only the captured
                // result is shown.
                binding.mirrorButton.visibility = View.GONE
                binding.resetButton.visibility = View.GONE
                binding.rotateButton.visibility = View.GONE
                binding.rotationPicker.visibility = View.GONE
                binding.contentContainer.visibility = View.GONE
                binding.projectionView.visibility = View.GONE
                binding.resultScreenshot.visibility = View.VISIBLE

                // The same two listeners stay attached, and only the labels change. The view model
                // decides what a click means in each state.
                binding.cancelButton.setText(R.string.btn_back)
                binding.doneButton.setText(R.string.share)

                binding.resultScreenshot.setupScreenshotPreview(this@ShareEditorFragment, state.resultImageUri)
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> {
                when (sideEffect) {
                    is ViewEffect.RequestScreenshot -> {
                        // Runs in the view lifecycle scope, so a capture in flight is cancelled if
                        // the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val result = viewSnapshotter.capture(2048)
                            result
                                .onSuccess { bitmap ->
                                    viewModel.dispatchAction(Action.TakenScreenshot(bitmap))
                                }
                                .onFailure { throwable ->
                                    showError(errorShower, throwable)
                                }
                        }
                    }

                    is ViewEffect.ResetImage -> {
                        // Restore the preview to its untransformed state
                        val preview = binding.photoPreview
                        // Gesture tracking is cleared so a later touch does not resume from stale
                        // rotation, snap or movement values.
                        preview.gestureActive = false
                        preview.isMultiTouch = false
                        preview.hasMoved = false
                        preview.rotationActive = false
                        preview.rotationAccum = 0.0f
                        preview.snapVibrated = false
                        preview.lastRotation = 0.0f
                        preview.lastAngle = 0.0
                        preview.startPoint.set(0.0f, 0.0f)
                        // The start matrix is cleared before fitToView. The touch and display
                        // matrices are then copied from the fitted base, so all three start from
                        // the same transform.
                        val baseMatrix = preview.startMatrix
                        baseMatrix.reset()
                        preview.fitToView()
                        preview.touchMatrix.set(baseMatrix)
                        preview.displayMatrix.set(baseMatrix)
                        preview.transformNotified = false
                        preview.invalidate()
                        // After the reset the listener is told false, and the picker is moved to 0
                        // to match the unrotated image.
                        preview.transformationListener?.invoke(false)
                        binding.rotationPicker.setCurrentValue(0)
                    }

                    is ViewEffect.ShowError -> {
                        showError(errorShower, sideEffect.throwable)
                    }
                }
            }

            is NavigationEffect -> {
                when (sideEffect) {
                    is NavigationEffect.Back -> {
                        // Back pops this fragment off the stack, while CloseShare below ends the
                        // whole activity.
                        popFragment(null)
                    }

                    is NavigationEffect.OpenShareImage -> {
                        // The native share intent wraps the result image Uri produced in Review.
                        val intent = ShareHelper.createShareIntent(
                            ShareHelper.ShareType.NATIVE,
                            sideEffect.imageUri,
                            requireActivity()
                        )
                        // The chooser is built through shareTargetChosenCallback, with a
                        // ShareEditorCallback of index 0 passed in for the chosen target.
                        startActivity(
                            shareTargetChosenCallback.createChooser(
                                intent,
                                getString(R.string.share),
                                ShareEditorCallback(this, 0),
                            )
                        )
                    }

                    is NavigationEffect.CloseShare -> {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Only non-null result info is forwarded, and each emission that carries it is dispatched
     * again, including repeats of the same value.
     */
    private fun handleResultState(state: ShareOptionsViewState) {
        state.resultInfo?.let { info ->
            viewModel.dispatchAction(Action.UpdatedResultData(info))
        }
    }
}
