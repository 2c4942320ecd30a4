/*
 * Handles each pointer change during a drag by passing a value from it to a MouseSelectionObserver
 * with a fixed adjustment; both modes run identical steps.
 */
package app.lambdas2

import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

class DragSelectionHandler(val  observer: MouseSelectionObserver, val adjustment: SelectionAdjustment, val changed: Ref.BooleanRef, val mode: Int): Function1<PointerInputChange, Unit> {



override fun invoke(body: PointerInputChange): Unit {

when(mode){
0 -> {

val c = body.c

if (observer.onDrag(c, adjustment))
                        {
                            body.a()
                            // Only ever set to true here, so it stays true until the owner resets
                            // it.
                            changed.element = true


                        }

}

else -> {

val c = body.c

if (observer.onDrag(c, adjustment))
        {
            body.a()
            changed.element = true
        }

}
}



}
}
