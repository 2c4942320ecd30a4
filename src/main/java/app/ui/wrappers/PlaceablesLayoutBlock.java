/*
 * Placement block for a custom layout that positions up to three measured children. The first
 * child is always handed over at x 0. The second and third are placed only when they are present,
 * each at its own stored offset.
 */
package app.ui.wrappers;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceablesLayoutBlock implements Function1 {

    public final Placeable first;
    public final int firstY;
    public final Placeable second;
    public final int secondX;
    public final int secondY;
    public final Placeable third;
    public final int thirdX;
    public final int thirdY;

    public PlaceablesLayoutBlock(Placeable placeable, int firstY, Placeable placeable2, int secondX, int secondY,
                                 Placeable placeable3, int thirdX, int thirdY) {
        this.first = placeable;
        this.firstY = firstY;
        this.second = placeable2;
        this.secondX = secondX;
        this.secondY = secondY;
        this.third = placeable3;
        this.thirdX = thirdX;
        this.thirdY = thirdY;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        // The first child is passed to PlacementScope.L with x 0 and the stored firstY.
        Placeable.PlacementScope.L(layout, first, 0, firstY);
        Placeable secondPlaceable = second;
        if (secondPlaceable != null) {
            // placeRelative mirrors x in right-to-left layouts. With zIndex 0 for all of them,
            // drawing order follows placement order, so the third child draws above the second
            // where they overlap.
            layout.placeRelative(secondPlaceable, secondX, secondY, 0.0f);
        }
        Placeable thirdPlaceable = third;
        if (thirdPlaceable != null) {
            layout.placeRelative(thirdPlaceable, thirdX, thirdY, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
