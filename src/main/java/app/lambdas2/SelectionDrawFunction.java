/*
 * Holds one of two unrelated lambdas, chosen by the constructor used: kind 0 draws a
 * selection-handle bitmap in a content draw scope, and kind 1 places children in a placement
 * scope. Both kinds share the three Object fields, so those fields' types depend on the kind, and
 * invoke recovers them by casts.
 */
package app.lambdas2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;

import app.lambdas.StateLambda;
import app.schema.diagnostics.MiscHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionDrawFunction implements Function1 {

    /**
     * Holds the shouldDraw callback for kind 0 and a mutable size state for kind 1.
     */
    public final Object state;
    /**
     * Holds the handle image for kind 0 and a list of sizes for kind 1; filter likewise holds the
     * color filter or the placeables list.
     */
    public final Object bitmap;
    public final Object filter;
    public final boolean flag;

    public final int kind;

    public SelectionDrawFunction(Function0<Boolean> shouldDraw, boolean reverse, ImageBitmap maskColor, ColorFilter colorFilter) {
        super();
        kind = 0;
        state = shouldDraw;
        flag= reverse;
        bitmap = maskColor;
        filter = colorFilter;
    }

    public SelectionDrawFunction(MutableState intSizeState, ArrayList intSizesList,
                                 List placeables, boolean reverse) {
        super();
        kind = 1;
        state = intSizeState;
        bitmap = intSizesList;
        filter = placeables;
        flag = reverse;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0 -> {


                Function0 function0 = (Function0) this.state;
                ImageBitmap bitmap = (ImageBitmap) this.bitmap;
                ColorFilter colorFilter = (ColorFilter) this.filter;
                ContentDrawScope scope = (ContentDrawScope) o;
                // z0 is called before shouldDraw is checked, so it runs even on frames where the
                // handle itself is skipped.
                scope.z0();
                if (!(Boolean) function0.invoke()) {
                    return Unit.INSTANCE;
                } else if (this.flag) {
                    // draw the handle mirrored horizontally around the center
                    long r0 = scope.r0();
                    DrawContext drawContext = scope.getDrawContext();
                    // The draw context's c value is saved before the canvas call and the transform
                    // change, and is handed on in the finally block.
                    long savedValue = drawContext.c();
                    drawContext.getCanvas().j();
                    try {
                        // A scale of -1 on x and 1 on y around r0 flips only horizontally, and the
                        // bitmap is drawn under that transform.
                        drawContext.getTransform().c(-1.0f, 1.0f, r0);
                        DrawScope.G(scope, bitmap, 0L, 0.0f, colorFilter, 0, 46);
                    } finally {
                        // This runs even if drawing throws, passing the saved value to
                        // MiscHelpers.drawInColor.
                        MiscHelpers.drawInColor(drawContext, savedValue);
                    }
                    return Unit.INSTANCE;
                } else {
                    // The unflipped path draws the same bitmap and color filter with no transform.
                    DrawScope.G(scope, bitmap, 0L, 0.0f, colorFilter, 0, 46);
                    return Unit.INSTANCE;
                }
            }
            default -> {
                MutableState intSizeState = (MutableState) this.state;
                ArrayList intSizesList = (ArrayList) this.bitmap;
                // These three casts feed a StateLambda, built with the flag, that runs under
                // motion-frame-of-reference placement.
                List placeables = (List) this.filter;
                ((Placeable.PlacementScope) o).withMotionFrameOfReferencePlacement(new StateLambda(intSizesList, placeables, this.flag));
                // The state value is read only for its effect: Compose records a state read made
                // inside placement, so a later change to this state re-runs placement.
                intSizeState.getValue();
                return Unit.INSTANCE;
            }
        }
    }


}
