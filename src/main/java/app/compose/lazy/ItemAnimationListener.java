/*
 * Listener called with an Animatable: it reads the current value as a float, passes it to the
 * graphics layer's e, then runs the function in the animation's c.
 */
package app.compose.lazy;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemAnimationListener implements Function1 {
    public final int mode;
    public final GraphicsLayer layer;
    public final LazyLayoutItemAnimation animation;

    public ItemAnimationListener(GraphicsLayer layer, LazyLayoutItemAnimation animation, int mode) {
        this.mode = mode;
        this.layer = layer;
        this.animation = animation;
    }

    @Override
    public final Object invoke(Object obj) {
        Animatable animatable = (Animatable) obj;

        // Both modes do the same steps, and the layer always gets the value before c is invoked.
        switch (mode) {
            case 0: {
                float value = ((Number) animatable.d()).floatValue();
                layer.e(value);
                animation.c.invoke();
                return Unit.INSTANCE;
            }
            default: {
                float value = ((Number) animatable.d()).floatValue();
                layer.e(value);
                animation.c.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
