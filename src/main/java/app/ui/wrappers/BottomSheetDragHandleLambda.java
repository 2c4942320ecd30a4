/*
 * Compose restart lambda for the bottom sheet drag handle. It holds every argument of one
 * DragHandle call. When it is invoked with a Composer, it repeats that call so the handle can be
 * recomposed on its own. Nothing is computed from the stored values except the changed mask.
 */
package app.ui.wrappers;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetDragHandleLambda implements Function2 {

    public final BottomSheetDefaults defaults;
    public final Modifier modifier;
    public final float handleWidth;
    public final float handleHeight;
    public final Shape shape;
    /**
     * A packed long, the form in which Compose stores Color values.
     */
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public BottomSheetDragHandleLambda(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float f, float f2, Shape shape, long j, int i, int i2) {
        this.defaults = bottomSheetDefaults;
        this.modifier = modifier;
        this.handleWidth = f;
        this.handleHeight = f2;
        this.shape = shape;
        this.color = j;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BottomSheetDefaults bottomSheetDefaults = BottomSheetDefaults.INSTANCE;
        // The changed mask gets its lowest bit set before updateChangedFlags; that is the force
        // flag that makes the repeated call recompose instead of skipping. The default mask is
        // passed unchanged.
        this.defaults.DragHandle_lgZ2HuY(this.modifier, this.handleWidth, this.handleHeight, this.shape, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
