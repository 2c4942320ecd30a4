/*
 * Runs one action on a SelectionManager chosen by mode; most modes call a single manager method,
 * mode 5 returns a Boolean, and mode 1 returns the root-coordinate rectangle around the visible
 * part of the current selection, or null.
 */
package app.lambdas2

import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.a
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.getSelectedRegionRect
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInRoot

class SelectionAction(val manager: SelectionManager, val mode: Int): Function0<Any?>  {



override fun invoke(): Any? {

when(mode){
0 -> {

manager.g()

}

1 -> {

val registrar = manager.a
manager.n.value

 var finalRect: Rect? = null
                    if (manager.selection != null) {
                        val m = manager.m
                        if (m != null && m.b()) {
                            // Sorting against the container coordinates fixes which subselection
                            // is first and which is last below.
                            val sortedSelectables = registrar.sort(manager.requireContainerCoordinates())
                            val subselections = ArrayList<Pair<Selectable, Selection>>(sortedSelectables.size)
                            for (selectable in sortedSelectables) {
                                registrar
                                    .subselections[selectable.f()]
                                    ?.let { subselections.add(selectable to it) }
                            }
                            // Only the ends matter for the region: with four selected selectables
                            // just the first and fourth are used, while zero or one are used as
                            // is.
                            val selectionInfos = when (subselections.size) {
                                0, 1 -> subselections
                                else -> listOf(subselections.first(), subselections.last())
                            }
                            // With no subselections the result stays null.
                            if (selectionInfos.isNotEmpty()) {
                                val selectionRect = selectionInfos.getSelectedRegionRect(m)
                                if (selectionRect != a) {
                                    val boundingBox = m.visibleBounds().intersect(selectionRect)
                                    // A negative width or height means the selection does not
                                    // overlap the visible bounds, and the result stays null.
                                    if (!(boundingBox.right - boundingBox.left < 0f || boundingBox.bottom - boundingBox.top < 0f)) {
                                        // Moves the box from the selectable's local space into
                                        // root coordinates.
                                        val translated = boundingBox.translate(m.positionInRoot())
                                        // Extend the bottom to make room for the selection handles
                                        finalRect = translated.copy(bottom = b * 4 + translated.bottom)
                                    }
                                }
                            }
                        }
                    }

                return finalRect


}

2 -> {

manager.c()


}

3 -> {

manager.h()


}

4 -> {

manager.c()


}

5 -> {

// False only when both manager checks hold; true otherwise.
return !(manager.y && manager.e())


}

else -> {

manager.h()


}
}



return Unit
}
}
