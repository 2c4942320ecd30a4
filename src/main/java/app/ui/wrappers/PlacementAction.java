/*
 * Places one measured Placeable when invoked with a PlacementScope, in one of four ways picked by
 * mode. Mode 0 is the only mode the three-argument constructor sets. It treats offsetX and offsetY
 * as the space to centre within, while the other modes pass them on as given.
 */
package app.ui.wrappers;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/**
 * This wrapper consists the logic of multiple similar placement functions.
 */
public final class PlacementAction implements Function1 {
    /**
     * 0 centres, 1 uses PlacementScope.M, and 2 or any other value uses PlacementScope.w with the
     * raw offsets.
     */
    public final int mode;
    public final int offsetX;
    public final Placeable placeable;
    public final int offsetY;

    public PlacementAction(int offsetX, int offsetY, Placeable placeable) {
        this.mode = 0;

        this.offsetX = offsetX;
        this.placeable = placeable;
        this.offsetY = offsetY;

    }

    public PlacementAction(Placeable placeable, int offsetX, int offsetY, int mode) {
        this.mode = mode;
        this.placeable = placeable;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            // Dividing by 2.0F keeps half of an odd gap. For example, offsetX 101 with placeable.a
            // 40 gives 30.5F before MathKt.c, while 100 and 40 give 30.0F. A placeable larger than
            // the space gives a negative value: 40 - 100 gives -30.0F.
            case 0:
                // Centres the placeable within offsetX by offsetY.
                Placeable.PlacementScope.w((Placeable.PlacementScope)p1, this.placeable, MathKt.c((this.offsetX - this.placeable.a) / 2.0F), MathKt.c((this.offsetY - this.placeable.b) / 2.0F));

                return Unit.INSTANCE;

            case 1:
                // The null and 12 are fixed here and never come from the constructor.
                Placeable.PlacementScope.M((Placeable.PlacementScope)p1, this.placeable, this.offsetX, this.offsetY, null, 12);

                return Unit.INSTANCE;

            case 2:
                Placeable.PlacementScope placement = (Placeable.PlacementScope)p1;

                Placeable.PlacementScope.w(placement, this.placeable, this.offsetX, this.offsetY);

                return Unit.INSTANCE;

            default:
                Placeable.PlacementScope.w((Placeable.PlacementScope)p1, this.placeable, this.offsetX, this.offsetY);

                return Unit.INSTANCE;

        }

    }

}
