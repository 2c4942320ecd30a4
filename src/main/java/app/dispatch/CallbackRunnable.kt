/*
 * Runs one of seven callbacks through a single Runnable, with the integer kind chosen at
 * construction deciding which branch runs. Inside run, target, position and argument are cast to
 * whatever types that branch expects. A caller must pair each kind with matching objects, or run
 * throws ClassCastException. The branches cover activity-result dispatch, listener-set events,
 * scrolling a RecyclerView item inside a NestedScrollView, positioning a calendar month, profile
 * writing and DRM session events.
 */
package app.dispatch

import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.view.View
import androidx.activity.`ComponentActivity$activityResultRegistry$1`
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.widget.NestedScrollView
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.callbacks.CalendarLayoutRunnable
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.kizitonwose.calendarview.ui.MonthViewHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs one of several small callbacks that take a position or code; [kind] selects the callback.
 */
class CallbackRunnable(val target: Any?, val position: Int, val argument: Any?, val kind: Int) : Runnable {
    /**
     * The arguments are reordered here: the listener goes into argument, eventKey into position,
     * and kind 6 sends run to the else branch.
     */
    constructor(eventDispatcher: DrmSessionEventListener.EventDispatcher, listener: DrmSessionEventListener, eventKey: Int) : this(eventDispatcher, eventKey, listener, 6)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 5 have explicit branches, and any other value, including 6 and negatives,
        // falls through to the DRM event branch.
        when (kind) {
            0 -> (target as `ComponentActivity$activityResultRegistry$1`).a(position, (argument as ActivityResultContract.SynchronousResult<*>).a)
            1 -> {
                val registry: ActivityResultRegistry = target as `ComponentActivity$activityResultRegistry$1`
                // The SendIntentException travels as an extra on this intent, and the result code
                // is 0 (Activity.RESULT_CANCELED) for the request code held in position.
                val intent: Intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", argument as IntentSender.SendIntentException)
                registry.dispatchResult(position, 0, intent)
            }
            2 -> ListenerSet.a(target as CopyOnWriteArraySet<*>, position, argument as ListenerSet.Event<Any?>)
            3 -> {
                val rv = target as RecyclerView
                val scrollView = argument as NestedScrollView
                // Returns without scrolling if the RecyclerView has no layout manager, or if no
                // view is currently laid out at position.
                val manager = rv.layoutManager ?: return
                val view = manager.findViewByPosition(position) ?: return
                // The rect starts in the item's own coordinates, and
                // offsetDescendantRectToMyCoords moves it into the scroll view's. For example, an
                // item 300px down a RecyclerView that sits 100px into the scroll content gives
                // rect.top 400, and the scroll view scrolls to 400.
                val rect = Rect(0, 0, view.width, view.height)
                scrollView.offsetDescendantRectToMyCoords(view, rect)
                scrollView.scrollTo(0, rect.top)
            }
            4 -> {
                val manager = target as CalendarLayoutManager
                val day = argument as CalendarDay
                val calendarView: CalendarView = manager.a
                val forAdapterPosition: RecyclerView.ViewHolder? = calendarView.findViewHolderForAdapterPosition(position)
                // Only a MonthViewHolder is handled, so nothing scrolls when the position has no
                // bound holder or holds another type.
                val holder = if (forAdapterPosition is MonthViewHolder) forAdapterPosition else null
                if (holder != null) {
                    val view: View = holder.itemView
                    // The offset is the negation of what k returns for this day and item view. A
                    // CalendarLayoutRunnable of kind 2 is then posted, so it runs on the view's
                    // message queue after this scroll request.
                    manager.scrollToPositionWithOffset(position, -manager.k(day, view))
                    calendarView.post(CalendarLayoutRunnable(manager, 2))
                }
            }
            5 -> (target as DeviceProfileWriter).b.a(position, argument)
            else -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (argument as DrmSessionEventListener).A(dispatcher.a, dispatcher.b, position)
            }
        }
    }
}
