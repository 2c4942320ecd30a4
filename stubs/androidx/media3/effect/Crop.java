// Stand-in for Media3 Effect 1.8.0 (androidx.media3:media3-effect, not served on Maven Central): only what the app calls.
package androidx.media3.effect;

/**
 * Keeps the part of each frame inside the given bounds, in normalized device coordinates
 * (-1 to 1 on both axes, y growing upward).
 */
public final class Crop implements MatrixTransformation {
    private final float left;
    private final float right;
    private final float bottom;
    private final float top;

    public Crop(float left, float right, float bottom, float top) {
        if (!(right > left)) {
            throw new IllegalArgumentException(
                "right value " + right + " should be greater than left value " + left);
        }
        if (!(top > bottom)) {
            throw new IllegalArgumentException(
                "top value " + top + " should be greater than bottom value " + bottom);
        }
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}
