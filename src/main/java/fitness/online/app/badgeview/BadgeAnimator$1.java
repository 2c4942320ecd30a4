/*
 * Update listener for a BadgeAnimator: every frame it redraws the badge view it reaches through a
 * weak reference.
 */
package fitness.online.app.badgeview;

import android.animation.ValueAnimator;
import android.view.View;

class BadgeAnimator$1 implements ValueAnimator.AnimatorUpdateListener
{
    public final BadgeAnimator animator;

    public BadgeAnimator$1(BadgeAnimator animator)
    {
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        BadgeAnimator animator = this.animator;

        QBadgeView qbadgeview = (QBadgeView)animator.badgeView.get();

        // If the reference has been cleared or the view is not shown, the animation is cancelled
        // rather than drawing a view nobody sees.
        if(qbadgeview != null && ((View) (qbadgeview)).isShown())
        {
            qbadgeview.invalidate();
            return;
        } else
        {
            animator.cancel();
            return;
        }
    }
}
