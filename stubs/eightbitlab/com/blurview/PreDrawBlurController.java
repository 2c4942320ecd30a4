// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

/** Blurs [target] behind [blurView] with [algorithm] before each draw; keeps its parts and draws nothing. */
public class PreDrawBlurController implements BlurController {
    public final BlurView blurView;
    public final BlurTarget target;
    public final int overlayColor;
    public final BlurAlgorithm algorithm;

    public PreDrawBlurController(BlurView blurView, BlurTarget target, int overlayColor, BlurAlgorithm algorithm) {
        this.blurView = blurView;
        this.target = target;
        this.overlayColor = overlayColor;
        this.algorithm = algorithm;
    }

    @Override
    public void updateBlurViewSize() {
    }

    @Override
    public void destroy() {
        if (algorithm != null) {
            algorithm.destroy();
        }
    }
}
