/*
 * Helpers that prepare share-screen views. They swap a BlurView to a blur controller suited to the
 * device, bind optional metric text and stats data, load a screenshot preview with Glide, and size
 * a container from its own width.
 */
package fitness.online.app.activity.prileTec.share.utils

import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.PreDrawBlurController
import eightbitlab.com.blurview.RenderNodeBlurController
import eightbitlab.com.blurview.RenderScriptBlur
import fitness.online.app.activity.prileTec.share.ShareResultStatsData
import fitness.online.app.activity.prileTec.share.widget.ShareMetricView
import fitness.online.app.activity.prileTec.share.widget.ShareStatsView
import fitness.online.app.util.extensions.postSafe

fun BlurView.activateShareBlur(target: BlurTarget) {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
    val useRenderNode = BlurTarget.canUseHardwareRendering
    val algorithm = if (useRenderNode) null else RenderScriptBlur(context)
    // The old controller is destroyed before it is replaced. RenderNode blur is used when hardware
    // rendering is available; otherwise a pre-draw controller with RenderScript blur is used.
    blurController.destroy()
    blurController = if (useRenderNode) {
        RenderNodeBlurController(this, target, overlayColor)
    } else {
        PreDrawBlurController(this, target, overlayColor, algorithm)
    }
    // Lets the newly created controller pick up the view's current size.
    blurController.updateBlurViewSize()
}

fun ShareMetricView.setTextOrDisable(text: String?) {
    when {
        // Non-null text never calls setInactive(false), so a view that was disabled earlier stays
        // inactive.
        text != null -> setText(text)
        else -> setInactive(true)
    }
}

fun ImageView.setupScreenshotPreview(hostFragment: Fragment, screenshotUri: Uri?) {
    // Clearing the previous request and drawable first stops a reused view from showing a stale
    // image. A null URI leaves the view empty.
    Glide.with(hostFragment)
        .clear(this)
    setImageDrawable(null)
    if (screenshotUri == null) return
    postSafe(hostFragment) {
        Glide.with(hostFragment)
            .load(screenshotUri)
            .into(this)
    }
}

fun View.updateContainerHeight(aspectRatio: Float) {
    val updateHeightOnWidth: (Int) -> Unit = { currentWidth ->
        layoutParams = layoutParams.apply {
            height = (currentWidth * aspectRatio).toInt()
        }
    }
    // If the width is already measured, the height is set at once. Otherwise the update waits for
    // the first layout pass with a positive width, for example 1080 × 1.25 = 1350.
    if (width > 0) {
        updateHeightOnWidth.invoke(width)
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val listener = this
                if (width > 0) {
                    // The listener is removed on its first successful run, so the height is set
                    // only once.
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    updateHeightOnWidth.invoke(width)
                }
            }
        })
    }
}

fun ShareResultStatsData?.setupToView(statsView: ShareStatsView) {
    statsView.isVisible = this != null
    this?.let(statsView::setStatData)
}
