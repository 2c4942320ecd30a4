/*
 * Moves a photo with a vertical drag and decides on release whether it flies out or goes back.
 * Touch events set translationY directly. Each change, both during the drag and during the
 * animation, goes through onTranslationChanged, so the viewer's fade follows the photo. onDismiss
 * runs only after the fly-out animation ends.
 */
package fitness.online.app.imageviewer

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Drags [photoView] vertically with the finger. Released beyond [maxDistance] the photo flies
 * out and [onDismiss] runs; otherwise it springs back. Every step is reported to
 * [imagePreviewView] so it can fade its background.
 */
class SwipeToDismissListener(
    val photoView: View,
    val imagePreviewView: GlideImageViewerView,
    val maxDistance: Int,
    private val onDismiss: () -> Unit,
) : View.OnTouchListener {

    private var startY = 0f
    private var tracking = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the offset steady even though the photo moves under
                // the finger.
                startY = event.rawY
                tracking = true
            }
            // Moves that come without a preceding down are ignored.
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dy = event.rawY - startY
                photoView.translationY = dy
                imagePreviewView.onTranslationChanged(dy, maxDistance)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (tracking) {
                tracking = false
                val dy = photoView.translationY
                // Example: with maxDistance 400, a release at 450 flies the photo one full height
                // away in the drag's direction, while a release at 300 or -300 springs back to 0.
                if (abs(dy) > maxDistance) {
                    val target = if (dy < 0) -photoView.height.toFloat() else photoView.height.toFloat()
                    animateTo(dy, target, true)
                } else {
                    animateTo(dy, 0f, false)
                }
            }
        }
        // Returns true for every event, so the whole gesture stays with this listener.
        return true
    }

    private fun animateTo(from: Float, to: Float, dismiss: Boolean) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { animator ->
                val dy = animator.animatedValue as Float
                photoView.translationY = dy
                imagePreviewView.onTranslationChanged(dy, maxDistance)
            }
            if (dismiss) {
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        onDismiss()
                    }
                })
            }
            start()
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 200L
    }
}
