/*
 * Runs a two-argument action on a SelectionManager: mode 0 selects everything in the selectable
 * identified by a Long and then applies a Boolean through the manager, while other modes add the
 * platform text context menu items for the manager's current text and selection.
 */
package app.lambdas2

import android.content.Context

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.ui.focus.FocusRequester

import app.dispatch3.LambdaDispatcher

class SelectionMenuAction(val manager: SelectionManager, val mode: Int): Function2<Any?, Any?, Any?>  {



override fun invoke(_p1: Any?, _p2: Any?): Any? {

when(mode){
0 -> {
(_p1 as Boolean)
(_p2 as Long)

manager.selectAllInSelectable(_p2, manager.selection).let {
                val currentSelection = it.first
                val subselections = it.second
                // The subselections and selection are replaced only when select-all produced a
                // different selection, so an unchanged one causes no update.
                if (currentSelection != manager.selection) {
                    manager.a.subselections = subselections
                    manager.d(currentSelection)
                }
            }
            manager.i(_p1)
            FocusRequester.a(manager.i)
            manager.j(false)


}

else -> {
(_p1 as TextContextMenuBuilderScope)
(_p2 as Context)


val textAndSelection = manager.contextTextAndSelection
            // When contextTextAndSelection is null, both text and selection are passed as null;
            // the last argument wraps the manager and context in LambdaDispatcher mode 8.
            addPlatformTextContextMenuItems(
                _p1,
                _p2,
                false,
                textAndSelection?.first,
                textAndSelection?.second,
                manager.platformSelectionBehaviors,
                LambdaDispatcher(8, manager, _p2)
            )


return Unit
}
}



return Unit
}
}
