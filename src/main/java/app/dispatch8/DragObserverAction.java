/*
 * Wraps a TextDragObserver as a no-argument callback that ends a drag by stopping or cancelling
 * it, as chosen by the kind number fixed at construction.
 */
package app.dispatch8;

import androidx.compose.foundation.text.TextDragObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DragObserverAction implements Function0{
    public final int kind;
    public final TextDragObserver observer;

    /**
     * The parameters come in the order (observer, kind), the reverse of the field order. Any int
     * is accepted as kind.
     */
    public DragObserverAction(TextDragObserver observer, int kind){
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final Object invoke(){
        TextDragObserver dragObserver;
        // Kinds 0 and 2 call onStop(); kind 1 and every other value call onCancel(), so unknown kinds
        // cancel.
        switch(this.kind){
            case 0:
                dragObserver = this.observer;
                dragObserver.onStop();
                break;
            case 1:
                dragObserver = this.observer;
                dragObserver.onCancel();
                break;
            case 2:
                dragObserver = this.observer;
                dragObserver.onStop();
                break;
            default:
                dragObserver = this.observer;
                dragObserver.onCancel();
        }
        // Unit satisfies the Object return type of Function0.
        return Unit.INSTANCE;
    }
}
