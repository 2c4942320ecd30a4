package fitness.online.app.analytics.modelviewer.viewmanager

import android.view.View

class ViewFadeAnimations(
    private val fadeOverlay: View
) {
    /**
     * Fades from the current alpha to 0, then sets the overlay to GONE.
     */
    fun fadeOut() {
        fadeOverlay.visibility = View.VISIBLE
        fadeOverlay.animate()
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction { fadeOverlay.visibility = View.GONE }
            .start()
    }
    
    fun animateViewsFadeOut(onComplete: () -> Unit) {
        fadeOverlay.visibility = View.VISIBLE
        // Reset to 0 so the fade-in always starts transparent. onComplete runs only if the
        // animation is not cancelled.
        fadeOverlay.alpha = 0f
        fadeOverlay.animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction(onComplete)
            .start()
    }
    
    companion object {
        private const val ANIMATION_DURATION = 120L
    }
}
