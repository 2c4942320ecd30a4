/*
 * Feeds Compose pointer input into a text drag observer, with the kind choosing the shape of the
 * argument. Kinds 0, 1 and 2 take a pointer change, pass its change in position since the previous
 * event to the observer's e, then consume the change. Kind 3 and above take an Offset and pass its
 * long field a to the observer's c. Every kind returns Unit.
 */
package app.lambdas2;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragObserverCallback implements Function1 {
    public final int kind;
    public final TextDragObserver dragObserver;
    public DragObserverCallback(TextDragObserver dragObserver, int kind) {
        this.kind = kind;
        this.dragObserver = dragObserver;
    }
    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0:
                PointerInputChange incrementalPointerCrossEventChange = (PointerInputChange) input;
                dragObserver.e(PointerEventKt.positionChange(incrementalPointerCrossEventChange));
                // Consuming after the observer call marks the change as handled, so pointer
                // handlers that check consumption skip it.
                incrementalPointerCrossEventChange.consume();
                return Unit.INSTANCE;
            case 1:
                PointerInputChange incrementalPointerCrossEventChange1 = (PointerInputChange) input;
                dragObserver.e(PointerEventKt.positionChange(incrementalPointerCrossEventChange1));
                incrementalPointerCrossEventChange1.consume();
                return Unit.INSTANCE;
            case 2:
                PointerInputChange incrementalPointerCrossEventChange2 = (PointerInputChange) input;
                dragObserver.e(PointerEventKt.positionChange(incrementalPointerCrossEventChange2));
                incrementalPointerCrossEventChange2.consume();
                return Unit.INSTANCE;
            case 3:
                // The argument must be an Offset here, not a pointer change; passing the wrong
                // type for the kind throws a ClassCastException.
                long downPosition = ((Offset) input).a;
                dragObserver.c(downPosition);
                return Unit.INSTANCE;
            default:
                long downPosition1 = ((Offset) input).a;
                dragObserver.c(downPosition1);
                return Unit.INSTANCE;
        }
    }

}
