// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

/** A way of blurring a bitmap. */
public interface BlurAlgorithm {
    void destroy();
}
