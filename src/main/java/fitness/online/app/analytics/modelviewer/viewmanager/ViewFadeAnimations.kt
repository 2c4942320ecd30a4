/*
 * Fades one view in or out with 120 ms alpha animations run by its ViewPropertyAnimator.
 */
package fitness.online.app.analytics.modelviewer.viewmanager

import android.view.View

class ViewFadeAnimations(
    val fadeView: View
) {
    /**
     * Makes the view visible, then animates alpha from its current value to 0. When the animation
     * ends, the view is set to GONE so it no longer takes space. The end action is skipped if the
     * animation is cancelled.
     */
    fun fadeOut() {
        fadeView.visibility = View.VISIBLE
        fadeView.animate()
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction { fadeView.visibility = View.GONE }
            .start()
    }
    
    /**
     * Shows the view: alpha is reset to 0 and animated to 1, and onComplete runs on the UI thread
     * once the animation ends.
     */
    fun animateViewsFadeOut(onComplete: () -> Unit) {
        fadeView.visibility = View.VISIBLE
        fadeView.alpha = 0f
        fadeView.animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction(onComplete)
            .start()
    }
    
    companion object {
        private const val ANIMATION_DURATION = 120L
    }
}
