/*
 * When a BadgeAnimator ends, resets the drag state of its badge view if the weak reference still
 * holds the view.
 */
package fitness.online.app.badgeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;

class BadgeAnimator$2 extends AnimatorListenerAdapter
{
    public final BadgeAnimator animator;

    public BadgeAnimator$2(BadgeAnimator animator)
    {
        super();
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        QBadgeView badgeView = this.animator.badgeView.get();

        if(badgeView != null)
        {
            // move the drag point off screen and reset the view
            PointF pointf = badgeView.dragPoint;
            // -1000 on both axes puts the drag point well outside the visible area.
            pointf.x = -1000F;
            pointf.y = -1000F;
            badgeView.dragState = 4;
            badgeView.setDragging(false);
            // Passing false lets the parent intercept touch events again.
            badgeView.getParent().requestDisallowInterceptTouchEvent(false);
            badgeView.invalidate();
        }
    }
}
