/*
 * Drives a chart scroll handler's offset linearly during an animation, notifying its scroll and
 * frame listeners every frame.
 */
package chart

import android.animation.ValueAnimator
import fitness.online.app.util.vico.chartview.FoScrollHandler

class FoScrollAnimatorListener(
  private val scrollHandler: FoScrollHandler,
  private val startOffset: Float,
  private val distance: Float
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animator: ValueAnimator) {
    // For example, start 100, distance 50 and fraction 0.4 give an offset of 120.
    val nextOffset = startOffset + distance * animator.animatedFraction
    val delta = nextOffset - scrollHandler.scrollOffset
    scrollHandler.scrollOffset += delta
    scrollHandler.onScrollListener?.invoke()
    scrollHandler.onFrameListener?.invoke()
  }
}
