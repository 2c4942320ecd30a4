/*
 * Gates the consumption of a mouse pointer change on a text selection observer. Every kind casts
 * the argument to a pointer change, passes its c field to the observer's b, and consumes the
 * change only when b returns true. The result is always Unit.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.MouseSelectionObserver;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MouseSelectionCallback implements Function1 {
    public final int kind;
    public final MouseSelectionObserver mouseObserver;
    public MouseSelectionCallback(MouseSelectionObserver mouseObserver, int kind) {
        this.kind = kind;
        this.mouseObserver = mouseObserver;
    }
    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0:
                PointerInputChange pointerInputChange = (PointerInputChange) input;
                // When b returns false the change is left unconsumed, so it stays available to
                // other pointer handlers.
                if (mouseObserver.b(pointerInputChange.c)) {
                    pointerInputChange.consume();
                }
                return Unit.INSTANCE;
            default:
                PointerInputChange pointerInputChange1 = (PointerInputChange) input;
                if (mouseObserver.b(pointerInputChange1.c)) {
                    pointerInputChange1.consume();
                }
                return Unit.INSTANCE;
        }
    }

}
