// Stand-in for Media3 Effect 1.8.0 (androidx.media3:media3-effect, not served on Maven Central): only what the app calls.
package androidx.media3.effect;

import androidx.media3.common.Effect;

/** A video effect that maps each frame through a 2D matrix. This build applies none. */
public interface MatrixTransformation extends Effect {
}
