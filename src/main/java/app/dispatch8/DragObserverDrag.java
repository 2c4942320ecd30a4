/*
 * Adapts a TextDragObserver to a two-argument callback that receives a pointer change and an
 * Offset. It passes the Offset's long field a to the observer's e method.
 */
package app.dispatch8;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DragObserverDrag implements Function2{
    public final int kind;
    public final TextDragObserver observer;

    public DragObserverDrag(TextDragObserver observer, int kind){
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object changeArg, Object offsetArg){
        PointerInputChange change = (PointerInputChange)changeArg;
        // The Offset is unpacked into a primitive long. The PointerInputChange is cast but not
        // passed on.
        long dragAmount = ((Offset)offsetArg).a;
        // Both branches make the same call, so kind has no effect: for example, 0 and 7 both
        // forward dragAmount identically.
        switch(this.kind){
            case 0:
                TextDragObserver dragObserver = this.observer;
                dragObserver.e(dragAmount);
                break;
            default:
                dragObserver = this.observer;
                dragObserver.e(dragAmount);
        }

        return Unit.INSTANCE;
    }
}
