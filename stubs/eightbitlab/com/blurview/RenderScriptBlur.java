// Stand-in for BlurView (eightbitlab.com.blurview, not served on Maven Central): only what the app calls; blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;

/** The RenderScript blur used before API 31; holds nothing here. */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }

    @Override
    public void destroy() {
    }
}
