// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

/** Blurs [target] behind [blurView] through render nodes; keeps its parts and draws nothing. */
public class RenderNodeBlurController implements BlurController {
    public final BlurView blurView;
    public final BlurTarget target;
    public final int overlayColor;
    /** Where the target and the view sit on screen, taken before each frame. */
    public final int[] targetLocation = new int[2];
    public final int[] blurViewLocation = new int[2];

    public RenderNodeBlurController(BlurView blurView, BlurTarget target, int overlayColor) {
        this.blurView = blurView;
        this.target = target;
        this.overlayColor = overlayColor;
    }

    @Override
    public void updateBlurViewSize() {
    }

    @Override
    public void destroy() {
    }

    /** Places the blurred backdrop at the view's spot over the target; the stand-in draws nothing. */
    public void updateRenderNodeProperties() {
    }
}
