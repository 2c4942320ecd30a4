/*
 * Drives the decoration's headerAlpha from scroll events so the pinned header appears while the
 * list moves and fades after it settles. Dragging or any nonzero scroll delta cancels a pending
 * fade, sets alpha to 1 and marks the header visible. Entering idle posts fadeRunnable after
 * fadeDelay. The runnable animates alpha down to 0 and invalidates the list each frame so
 * onDrawOver picks up the new value. The list reference is captured from callbacks, so the
 * animator can only redraw a list that has already sent an event.
 */
package fitness.online.app.common.decoration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the sticky header while the list is scrolled and fades it out after idle.
 *
 * When dragging starts or the content moves, cancels any pending fade and shows the header immediately.
 * After [fadeDelay] ms in the idle state, the header fades out over [fadeDuration] ms.
 */
class StickyHeaderFadeScrollListener(
    private val decoration: ReversedStickyHeadersDecoration<*>,
    private val fadeDelay: Long = 1000L,
    private val fadeDuration: Long = 250L
) : RecyclerView.OnScrollListener() {

    /**
     * Does nothing unless a scroll has shown the header, so an idle state with no prior movement
     * starts no fade. The fade starts from the current alpha.
     */
    private val fadeRunnable = Runnable {
        if (!headerVisible) return@Runnable
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofFloat(decoration.headerAlpha, 0f).apply {
            duration = fadeDuration
            addUpdateListener { animation ->
                decoration.headerAlpha =
                    (animation.animatedValue as Float).coerceIn(0f, 1f)
                // Invalidation is needed because the decoration reads headerAlpha only when the
                // list redraws.
                recyclerView?.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls this after a cancel, but both scroll paths set the flag
                    // back to true after cancelling.
                    headerVisible = false
                    fadeAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    fadeAnimator = null
                }
            })
            start()
        }
    }

    private var fadeAnimator: ValueAnimator? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Tracks whether alpha was raised since the last completed fade.
     */
    private var headerVisible = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        this.recyclerView = recyclerView
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Removing the posted runnable stops a fade scheduled by an earlier idle state
                // from starting mid-drag.
                recyclerView.removeCallbacks(fadeRunnable)
                fadeAnimator?.cancel()
                fadeAnimator = null
                decoration.headerAlpha = 1f.coerceIn(0f, 1f)
                headerVisible = true
                this.recyclerView?.invalidate()
                recyclerView.invalidate()
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                // If the list starts moving before the delay ends, the callbacks above remove this
                // posted fade.
                recyclerView.postDelayed(fadeRunnable, fadeDelay)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.recyclerView = recyclerView
        super.onScrolled(recyclerView, dx, dy)
        // Layout passes can report zero deltas; only real movement resets the fade.
        if (dx != 0 || dy != 0) {
            recyclerView.removeCallbacks(fadeRunnable)
            fadeAnimator?.cancel()
            fadeAnimator = null
            decoration.headerAlpha = 1f.coerceIn(0f, 1f)
            headerVisible = true
            this.recyclerView?.invalidate()
        }
    }
}
