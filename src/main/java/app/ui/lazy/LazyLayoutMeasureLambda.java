/*
 * Supplies the layout callback for a lazy layout measure pass. It takes a content width, a content
 * height and a placement block, and reports the resulting size to the LazyLayoutMeasureScope. Both
 * variants run identical code.
 */
package app.ui.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyLayoutMeasureLambda implements Function3 {
    public final int variant;
    public final long constraints;
    public final LazyLayoutMeasureScope scope;
    /**
     * Added to the incoming width before the sum goes through ConstraintsKt.g. For example, a
     * width of 100 with extraWidth 16 hands 116 to g together with the constraints.
     */
    public final int extraWidth;
    public final int extraHeight;

    public LazyLayoutMeasureLambda(LazyLayoutMeasureScope scope, long constraints, int extraWidth, int extraHeight, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.constraints = constraints;
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both variants lay out with the given size enlarged by the extra space, kept within the constraints.
        switch (this.variant) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                Function1 placement = (Function1) obj3;
                int width = ConstraintsKt.g(intValue + this.extraWidth, this.constraints);
                // No alignment lines are reported, so an empty map is passed, and the placement
                // block is handed to layout unchanged.
                return this.scope.layout(width, ConstraintsKt.f(intValue2 + this.extraHeight, this.constraints), MapsKt.emptyMap(), placement);
            default:
                int intValue3 = ((Integer) obj).intValue();
                int intValue4 = ((Integer) obj2).intValue();
                Function1 placement2 = (Function1) obj3;
                int width2 = ConstraintsKt.g(intValue3 + this.extraWidth, this.constraints);
                return this.scope.layout(width2, ConstraintsKt.f(intValue4 + this.extraHeight, this.constraints), MapsKt.emptyMap(), placement2);
        }
    }
}
