package fitness.online.app.view.fab

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

private const val SLIDE_DURATION_MS = 200L

/**
 * Slides the view up from below its bottom edge into place and makes it visible. Nothing happens
 * when condition is false or the view is already shown in place.
 */
fun View.slideInAnimatedDefault(condition: Boolean) {
    if (!condition || (isVisible && translationY == 0f)) return
    animate().cancel()
    if (!isVisible) {
        translationY = (height + marginBottom).toFloat()
        isVisible = true
    }
    animate()
        .translationY(0f)
        .setInterpolator(FastOutSlowInInterpolator())
        .setDuration(SLIDE_DURATION_MS)
        .start()
}

/**
 * Slides the view down below its bottom edge and hides it at the end. Nothing happens when
 * condition is false or the view is already hidden.
 */
fun View.slideOutAnimatedDefault(condition: Boolean) {
    if (!condition || !isVisible) return
    animate().cancel()
    animate()
        .translationY((height + marginBottom).toFloat())
        .setInterpolator(FastOutSlowInInterpolator())
        .setDuration(SLIDE_DURATION_MS)
        .withEndAction { isVisible = false }
        .start()
}
