// Stand-in for Media3 Effect 1.8.0 (androidx.media3:media3-effect, not served on Maven Central): only what the app calls.
package androidx.media3.effect;

/** The output frame size requested for a video, and how the input is laid out in it. */
public final class Presentation implements MatrixTransformation {
    public static final int LAYOUT_SCALE_TO_FIT = 0;
    public static final int LAYOUT_SCALE_TO_FIT_WITH_CROP = 1;
    public static final int LAYOUT_STRETCH_TO_FIT = 2;

    private final int width;
    private final int height;
    private final int layout;

    private Presentation(int width, int height, int layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    public static Presentation createForWidthAndHeight(int width, int height, int layout) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("width and height must be positive");
        }
        if (layout < LAYOUT_SCALE_TO_FIT || layout > LAYOUT_STRETCH_TO_FIT) {
            throw new IllegalArgumentException("unknown layout " + layout);
        }
        return new Presentation(width, height, layout);
    }

}
