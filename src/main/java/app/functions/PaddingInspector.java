/*
 * Fills an InspectorInfo with the four edge values of a padding modifier, each wrapped as a Dp.
 * Kind 0 names it "padding" and labels the edges start, top, end and bottom. Any other kind names
 * it "absolutePadding" and labels the same four values left, top, right and bottom. Only the
 * labels change between kinds, so the constructor's argument order decides which value lands under
 * which key.
 */
package app.functions;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaddingInspector implements Function1 {
    public final int kind;
    public final float $bottom;
    public final float $end;
    public final float $start;
    public final float $top;

    public PaddingInspector(float start, float top, float end, float bottom, int kind) {
        this.kind = kind;
        this.$start = start;
        this.$top = top;
        this.$end = end;
        this.$bottom = bottom;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object info) {
        int kind = this.kind;
        float start = this.$start;
        float top = this.$top;
        float end = this.$end;
        float bottom = this.$bottom;
        InspectorInfo inspectorInfo = (InspectorInfo) info;
        switch (kind) {
            case 0:
                inspectorInfo.setName("padding");
                inspectorInfo.getProperties().set("start", new Dp(start));
                inspectorInfo.getProperties().set("top", new Dp(top));
                inspectorInfo.getProperties().set("end", new Dp(end));
                inspectorInfo.getProperties().set("bottom", new Dp(bottom));
                return Unit.INSTANCE;
            default:
                inspectorInfo.setName("absolutePadding");
                // $start is reported as left and $end as right; this branch never consults a
                // layout direction.
                inspectorInfo.getProperties().set("left", new Dp(start));
                inspectorInfo.getProperties().set("top", new Dp(top));
                inspectorInfo.getProperties().set("right", new Dp(end));
                inspectorInfo.getProperties().set("bottom", new Dp(bottom));
                return Unit.INSTANCE;
        }
    }
}
