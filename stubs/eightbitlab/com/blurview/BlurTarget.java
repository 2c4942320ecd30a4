// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame whose content BlurViews blur. */
public class BlurTarget extends FrameLayout {
    /** Render nodes (API 31 and up) blur without a pre-draw copy. */
    public static final boolean canUseHardwareRendering = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    public BlurTarget(Context context) {
        super(context);
    }

    public BlurTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurTarget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
