/*
 * Shows the volume icon container by fading it in, and then fades it out again after a pause. The
 * running set is stored so callers can cancel it, and the fade-in's end callback typically starts
 * the delayed fade-out.
 */
package fitness.online.app.viewpager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import fitness.online.app.databinding.PageVideoBinding

class PostVideoPagerVolumeAnimation {

    /**
     * Replaced by each start call, including the fade-out started from the fade-in's callback.
     * Cancelling it stops whichever phase is current.
     */
    var animatorSet: AnimatorSet? = null

    fun startAnimation(
        viewBinding: PageVideoBinding,
        onAnimationEnded: () -> Unit,
    ) {
        with(viewBinding) {
            val animatorSet = AnimatorSet()
            // Fades from the current alpha up to 1 over 300 ms, so a container that is half shown
            // finishes quickly.
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    volumeContainer,
                    View.ALPHA,
                    volumeContainer.alpha,
                    1f,
                )
                    .setDuration(300),
            )
            this@PostVideoPagerVolumeAnimation.animatorSet = animatorSet
            animatorSet.addListener(
                object : Animator.AnimatorListener {

                    // Cancel is followed by an end report, so this keeps a cancelled fade-in from
                    // starting the fade-out.
                    private var cancelled = false

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            onAnimationEnded()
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

    fun startHideAnimation(viewBinding: PageVideoBinding) {
        with(viewBinding) {
            val animatorSet = AnimatorSet()
            // Fades from full alpha regardless of the current value. It waits 3000 ms first and
            // then takes 300 ms, so the icon is gone about 3.3 s after the call.
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    volumeContainer,
                    View.ALPHA,
                    1f,
                    0f,
                )
                    .setDuration(300)
                    .apply { startDelay = 3000L },
            )
            this@PostVideoPagerVolumeAnimation.animatorSet = animatorSet
            animatorSet.start()
        }
    }
}
