/*
 * Runs one of two hide steps for a post video page delegate. Id 0 hides the delegate's player
 * view, if one is set. Any other id stops the volume animation, detaches its listeners and clears
 * the stored set. It then starts the hide animation on the page binding.
 */
package app.video.pager;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.media3.ui.PlayerView;

import fitness.online.app.databinding.PageVideoBinding;
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate;
import fitness.online.app.viewpager.PostVideoPagerVolumeAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostVideoPagerHideAction implements Function0 {
    // Selects which of the bundled functions this instance runs
    public final int id;
    public final PostMediaVideoPagerDelegate delegate;

    public PostVideoPagerHideAction(PostMediaVideoPagerDelegate delegate, int i) {
        id = i;
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    PlayerView playerView = this.delegate.playerView;
                    if (playerView != null) {
                        // 8 is View.GONE, so the player view is hidden and takes no layout space.
                        playerView.setVisibility(8);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    PostMediaVideoPagerDelegate delegate = this.delegate;
                    PageVideoBinding binding = delegate.binding;
                    PostVideoPagerVolumeAnimation volumeAnimation = delegate.volumeAnimation;
                    AnimatorSet animatorSet = volumeAnimation.animatorSet;
                    if (animatorSet != null) {
                        // Cancel runs while listeners are still attached, so they receive the
                        // cancel and end callbacks; removing them afterwards stops the old set
                        // from reacting further.
                        animatorSet.cancel();
                    }
                    Animator animator = volumeAnimation.animatorSet;
                    if (animator != null) {
                        animator.removeAllListeners();
                    }
                    // With the field cleared, a later run of this branch finds no set, and the
                    // null guards skip the cancel and removal until a new set is stored.
                    volumeAnimation.animatorSet = null;
                    volumeAnimation.startHideAnimation(binding);
                    return Unit.INSTANCE;
                }
        }
    }
}
