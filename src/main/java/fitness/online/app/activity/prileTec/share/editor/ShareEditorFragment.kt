package fitness.online.app.activity.prileTec.share.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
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

@AndroidEntryPoint
class ShareEditorFragment : Hilt_ShareEditorFragment(), ToolBarController {

    companion object {
        const val TAG = "ShareEditorFragment"

        /**
         * The enums are stored by name, so the reader must map them back with valueOf.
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

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentShareEditorBinding::class)

    private val shareOptionsViewModel: ShareOptionsViewModel by activityViewModels()
    private val editorViewModel: ShareEditorViewModel by viewModels()

    override fun getTitle(): String {
        return getString(R.string.share_editor_title)
    }

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * These three properties are tied to the view lifecycle and must not be read outside it.
     */
    private var contentView: ShareContentSelfieView? by viewLifecycleNullable()
    private var viewSnapshotter: ViewSnapshotter by viewLifecycle(null)
    private var shareTargetChosenCallback: ShareTargetChosenCallback by viewLifecycle(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses go through the view model, which decides between leaving and returning from
        // Review.
        setBackPressedHandler { editorViewModel.dispatchAction(Action.BackPressed) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化UI事件监听
        binding.apply {
            c.setOnClickListener { editorViewModel.dispatchAction(Action.CancelEditing) }
            e.setOnClickListener { editorViewModel.dispatchAction(Action.DoneButtonTapped) }
            d.setOnClickListener { editorViewModel.dispatchAction(Action.MirrorImageToggled) }
            f.setOnClickListener { editorViewModel.dispatchAction(Action.ResetEditorTapped) }
            g.setOnClickListener { editorViewModel.dispatchAction(Action.PreviewScreenshotTapped) }

            // 设置图片变换监听
            i.setOnTransformationChanged { isUserInteracting ->
                editorViewModel.dispatchAction(Action.TransformationChanged(isUserInteracting))
            }

            k.apply {
                setSourceContainer(h)
                setTouchProjectionEnabled(WeakDeviceHelper.isWeakDevice())
            }

            // 初始化旋转角度选择器
            m.setOnValueChangeListener(object : InfiniteValuePickerView.OnValueChangeListener {
                override fun onValueChanged(value: Int, fromUser: Boolean) {
                    // The picker is also set from handleState, so only user changes are
                    // dispatched. Otherwise every state update would echo back as a new rotation
                    // action.
                    if (fromUser) {
                        editorViewModel.dispatchAction(Action.UpdatedRotationAngle(value))
                    }
                }
            })

            i.setOnRotationChanged { isActive ->
                editorViewModel.dispatchAction(Action.RotationChanged(isActive))
            }
        }

        // 初始化ViewSnapshotter
        viewSnapshotter = ViewSnapshotter().apply {
            bindTargetView(binding.h)
        }

        // The callback is bound to the view lifecycle and is recreated with each view.
        shareTargetChosenCallback = ShareTargetChosenCallback(requireContext(), viewLifecycleOwner.lifecycle)

        // 订阅ViewState
        editorViewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )

        shareOptionsViewModel.observe(
            viewLifecycleOwner,
            state = ::handleResultState,
        )
    }

    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Editing -> {
                // The content layout is inflated once per view and is reused by later Editing
                // states. Its layout is chosen from the content type and, for TYPE_2 only, the
                // size type.
                if (contentView == null) {
                    val contentLayoutResId = when (state.contentType) {
                        ShareSelfieContentType.TYPE_1 -> R.layout.view_share_editor_content_type1
                        ShareSelfieContentType.TYPE_2 -> {
                            when (state.sizeType) {
                                ShareSelfieSizeType.RATIO_9_16 -> R.layout.view_share_editor_content_type2
                                ShareSelfieSizeType.RATIO_3_4 -> R.layout.view_share_editor_content_type2_short
                            }
                        }
                    }
                    binding.l.apply {
                        // Inflation uses the share card context rather than the activity's own
                        // inflater.
                        setLayoutInflater(LayoutInflater.from(createShareCardContext(requireActivity())))
                        setLayoutResource(contentLayoutResId)
                        val selfieView = inflate() as ShareContentSelfieView
                        selfieView.setGradientVisibility(false)
                        selfieView.activateBlur(binding.b)
                        contentView = selfieView
                    }
                    // The card and the container are sized from the same aspect ratio so that the
                    // preview matches the captured card.
                    val aspectRatio = state.sizeType.aspectRatio
                    binding.h.applyFixedShareCardSize(aspectRatio)
                    binding.k.updateContainerHeight(aspectRatio)
                }
                binding.apply {
                    d.visibility = View.VISIBLE
                    f.visibility = if (state.resetButtonVisible) View.VISIBLE else View.GONE
                    m.visibility = View.VISIBLE
                    h.visibility = View.VISIBLE
                    g.visibility = View.VISIBLE
                    k.visibility = View.VISIBLE
                    // Editing and Review show opposite sets of views. j is visible only in Review.
                    j.visibility = View.GONE

                    c.setText(R.string.btn_cancel)
                    e.setText(R.string.done)

                    i.setMirrorEnabled(state.mirrorEnabled)
                    state.imageUri?.let { uri ->
                        lifecycleScope.launch {
                            i.setImageUri(uri)
                        }
                    }

                    // Result data reaches the card only after the card has been inflated. A state
                    // that arrives earlier does not set it.
                    contentView?.let { view ->
                        state.resultData?.let { resultData ->
                            view.setResultModel(resultData)
                        }
                    }

                    val angle = state.rotationAngle
                    m.setCurrentValue(angle.roundToInt())

                    // Rotate the preview to the state's angle, normalized to [0, 360)
                    var normalizedAngle = angle % 360.0f
                    if (normalizedAngle < 0.0f) {
                        normalizedAngle += 360.0f
                    }
                    // The rotation is applied only once an image is loaded with positive width and
                    // height. It applies only the difference from currentRotation, so repeated
                    // states with the same angle do nothing. For example, a state angle of 270
                    // with currentRotation 90 gives a delta of 180. Afterwards the base, temp and
                    // draw matrices all hold the same value.
                    if (i.imageBitmap != null && !(i.imageWidth <= 0.0f) && !(i.imageHeight <= 0.0f)) {
                        val delta = normalizedAngle - i.currentRotation
                        if (delta != 0.0f) {
                            i.tempMatrix.set(i.baseMatrix)
                            i.tempMatrix.postRotate(delta, i.rotationCenterX, i.rotationCenterY)
                            i.drawMatrix.set(i.tempMatrix)
                            i.baseMatrix.set(i.drawMatrix)
                            i.tempMatrix.set(i.drawMatrix)
                            i.applyMatrix(i.drawMatrix, false)
                            i.invalidate()
                        }
                    }
                }
            }

            is ViewState.Review -> {
                binding.d.visibility = View.GONE
                binding.f.visibility = View.GONE
                binding.g.visibility = View.GONE
                binding.m.visibility = View.GONE
                binding.h.visibility = View.GONE
                binding.k.visibility = View.GONE
                binding.j.visibility = View.VISIBLE

                binding.c.setText(R.string.btn_back)
                binding.e.setText(R.string.share)

                binding.j.setupScreenshotPreview(this@ShareEditorFragment, state.resultImageUri)
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> {
                when (sideEffect) {
                    is ViewEffect.RequestScreenshot -> {
                        // This runs in the view lifecycle scope, so the capture is cancelled if
                        // the view is destroyed first. Success goes to the view model, and failure
                        // is shown as an error.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val result = viewSnapshotter.capture(2048)
                            result
                                .onSuccess { bitmap ->
                                    editorViewModel.dispatchAction(Action.TakenScreenshot(bitmap))
                                }
                                .onFailure { throwable ->
                                    showError(errorShower, throwable)
                                }
                        }
                    }

                    is ViewEffect.ResetImage -> {
                        // Restore the preview to its untransformed state
                        val preview = binding.i
                        preview.isInteracting = false
                        preview.isScaling = false
                        preview.isPanning = false
                        preview.isRotating = false
                        preview.accumulatedRotation = 0.0f
                        preview.rotationSnapped = false
                        preview.startRotation = 0.0f
                        preview.startAngle = 0.0
                        preview.translation.set(0.0f, 0.0f)
                        // The base matrix is cleared before fitImageToView. The temp and draw
                        // matrices are then copied from the fitted base, so all three start from
                        // the same transform.
                        val baseMatrix = preview.baseMatrix
                        baseMatrix.reset()
                        preview.fitImageToView()
                        preview.tempMatrix.set(baseMatrix)
                        preview.drawMatrix.set(baseMatrix)
                        preview.isTransformed = false
                        preview.invalidate()
                        // Listeners are told that no transform is active.
                        preview.transformationChangedListener?.invoke(false)
                        // This is set programmatically, so the picker listener sees fromUser false
                        // and dispatches nothing.
                        binding.m.setCurrentValue(0)
                    }

                    is ViewEffect.ShowError -> {
                        showError(errorShower, sideEffect.throwable)
                    }
                }
            }

            is NavigationEffect -> {
                when (sideEffect) {
                    is NavigationEffect.Back -> {
                        popFragment(null)
                    }

                    is NavigationEffect.OpenShareImage -> {
                        val intent = ShareHelper.createShareIntent(
                            ShareHelper.ShareType.NATIVE,
                            sideEffect.imageUri,
                            requireActivity()
                        )
                        startActivity(
                            shareTargetChosenCallback.createChooser(
                                intent,
                                getString(R.string.share),
                                { editorViewModel.dispatchAction(Action.ShareTargetChosen) },
                            )
                        )
                    }

                    is NavigationEffect.CloseShare -> {
                        // This closes the whole share activity, not just this fragment.
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    private fun handleResultState(state: ShareOptionsViewState) {
        // A null resultInfo is ignored, so earlier result data stays in effect.
        state.resultInfo?.let { info ->
            editorViewModel.dispatchAction(Action.UpdatedResultData(info))
        }
    }
}
