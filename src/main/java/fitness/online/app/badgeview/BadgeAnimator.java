/*
 * A ValueAnimator that reaches its badge view only through a WeakReference, so the animator itself
 * does not keep the view alive. It also holds a two-dimensional grid of fragment records, each
 * with its own row, column, position, velocity, paint and random source.
 */
package fitness.online.app.badgeview;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import java.lang.ref.WeakReference;
import java.util.Random;

public class BadgeAnimator extends ValueAnimator {

    public class BitmapFragment {

        public int row, column;
        public float velocity;
        public Paint paint;
        public float x, y;
        public Random random;
    }

    public WeakReference<QBadgeView> badgeView;
    public BitmapFragment[][] fragments;
}
