/*
 * Fades a video page's overlay in or out over 300 ms, starting from its current alpha. The set
 * that is running is exposed so callers can cancel it before starting the next one.
 */
package fitness.online.app.viewpager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import fitness.online.app.databinding.PageVideoBinding

class PostVideoPagerOverlayAnimation {

    /**
     * The most recently started set. Callers cancel it and clear it before starting another.
     */
    var animatorSet: AnimatorSet? = null

    fun startShowAnimation(viewBinding: PageVideoBinding, onShown: () -> Unit) {
        with(viewBinding) {
            val animatorSet = AnimatorSet()
            // Starting from the current alpha lets an interrupted fade continue: an overlay left
            // at 0.4 goes from 0.4 to 1.
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    overlay,
                    View.ALPHA,
                    overlay.alpha,
                    1f,
                )
                    .setDuration(300),
            )
            this@PostVideoPagerOverlayAnimation.animatorSet = animatorSet
            animatorSet.addListener(
                object : Animator.AnimatorListener {

                    // An AnimatorSet reports end after cancel, so this flag keeps onShown from
                    // running for a cancelled show.
                    var cancelled = false

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            onShown()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }
            )
            animatorSet.start()
        }
    }

    /**
     * Unlike the show animation, there is no end callback, so nothing follows the fade-out.
     */
    fun startHideAnimation(viewBinding: PageVideoBinding) {
        with(viewBinding) {
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    overlay,
                    View.ALPHA,
                    overlay.alpha,
                    0f,
                )
                    .setDuration(300),
            )
            this@PostVideoPagerOverlayAnimation.animatorSet = animatorSet
            animatorSet.start()
        }
    }
}
