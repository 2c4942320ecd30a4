/*
 * Fills an InspectorInfo with a name and two Dp properties, and the kind chooses the labels. Kind
 * 0 reports "absoluteOffset" and kind 1 reports "offset", both with x and y keys. Every other kind
 * reports "padding" and stores the same two values under horizontal and vertical.
 */
package app.functions;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InspectorOffset implements Function1 {
    public final int kind;
    public final float $x;
    public final float $y;

    public InspectorOffset(float x, float y, int kind) {
        this.kind = kind;
        this.$x = x;
        this.$y = y;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object info) {
        int kind = this.kind;
        float y = this.$y;
        float x = this.$x;
        InspectorInfo inspectorInfo = (InspectorInfo) info;
        switch (kind) {
            case 0:
                inspectorInfo.setName("absoluteOffset");
                inspectorInfo.getProperties().set("x", new Dp(x));
                inspectorInfo.getProperties().set("y", new Dp(y));
                return Unit.INSTANCE;
            case 1:
                inspectorInfo.setName("offset");
                inspectorInfo.getProperties().set("x", new Dp(x));
                inspectorInfo.getProperties().set("y", new Dp(y));
                return Unit.INSTANCE;
            // $x becomes the horizontal padding and $y the vertical padding, so callers must pass
            // them in that order.
            default:
                inspectorInfo.setName("padding");
                inspectorInfo.getProperties().set("horizontal", new Dp(x));
                inspectorInfo.getProperties().set("vertical", new Dp(y));
                return Unit.INSTANCE;
        }
    }
}
