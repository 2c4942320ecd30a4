// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

/** Draws a BlurView's blurred backdrop; told when the view's size changes and when it goes. */
public interface BlurController {
    void updateBlurViewSize();

    void destroy();
}
