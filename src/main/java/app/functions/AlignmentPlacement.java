/*
 * Places one measured child in a placement scope at an offset along the axis that an alignment
 * line implies, as a Function1 that a layout runs during placement. The constructor captures every
 * value the placement needs, so invoke reads only these fields and the scope it receives. A
 * horizontal alignment line moves the child only along y with x held at 0, and any other line
 * moves it only along x with y held at 0. It returns Unit and is called only for its side effect.
 */
package app.functions;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlignmentPlacement implements Function1 {
    public final AlignmentLine $alignmentLine;
    public final float $offset;
    public final int $outerHeight;
    /**
     * Coordinate used on the moving axis unless the offset takes the far-edge branch below.
     */
    public final int $position;
    public final int $totalSize;
    public final int $width;
    public final Placeable $this_align;

    public AlignmentPlacement(AlignmentLine alignmentLine, float offset, int position, int width, int totalSize, Placeable placeable, int outerHeight) {
        this.$alignmentLine = alignmentLine;
        this.$offset = offset;
        this.$position = position;
        this.$width = width;
        this.$totalSize = totalSize;
        this.$this_align = placeable;
        this.$outerHeight = outerHeight;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        // Picks the axis: a HorizontalAlignmentLine shifts the child along y, and anything else
        // shifts it along x.
        boolean isHorizontal = this.$alignmentLine instanceof HorizontalAlignmentLine;
        float offset = this.$offset;
        int position = this.$position;
        int totalSize = this.$totalSize;
        Placeable placeable = this.$this_align;
        // A NaN offset places the content against the far edge.
        int x;
        if (isHorizontal) {
            x = 0;
        } else {
            // Far-edge branch: x = width - totalSize - placeable.a; e.g. width 300, totalSize 40
            // and placeable.a 100 give x = 160.
            x = !Dp.a(offset, Float.NaN) ? position : this.$width - totalSize - placeable.a;
        }
        int y;
        if (!isHorizontal) {
            y = 0;
        } else if (Dp.a(offset, Float.NaN)) {
            // Same far-edge rule on y, using outerHeight and placeable.b; e.g. 200 - 30 - 50 gives
            // y = 120.
            y = this.$outerHeight - totalSize - placeable.b;
        } else {
            y = position;
        }
        Placeable.PlacementScope.L(placementScope, placeable, x, y);
        return Unit.INSTANCE;
    }
}
