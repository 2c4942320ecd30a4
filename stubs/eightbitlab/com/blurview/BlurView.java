// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that would draw the blurred content of its target behind its children; here it draws
 * its children only. The controller and overlay colour are the fields the app sets up itself.
 */
public class BlurView extends FrameLayout {
    public BlurController blurController = new NoOpController();
    public int overlayColor;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurController.destroy();
    }

    static final class NoOpController implements BlurController {
        @Override
        public void updateBlurViewSize() {
        }

        @Override
        public void destroy() {
        }
    }
}
