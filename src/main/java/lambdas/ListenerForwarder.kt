/*
 * Adapts one Kotlin callback to several listener interfaces, so a single object can be registered
 * wherever any of them is expected. Every listener method passes its argument straight to
 * callback. Kind only branches in accept and c, and each branch there does the same thing. c needs
 * callback to return a Number, otherwise the cast throws. a is the exception: it does not call
 * callback but removes it from SnapshotKt.i.
 */
package lambdas

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import com.google.android.gms.tasks.OnSuccessListener
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.recycler.item.dashboard.OnWorkoutMarkerClickListener
import fitness.online.app.recycler.item.trainings.TrainingDayItem
import fitness.online.app.view.calendar.MonthOnChangeListener
import io.reactivex.functions.Consumer
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class ListenerForwarder(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : TrainingDayItem.Listener,
    Consumer<Any?>,
    OnWorkoutMarkerClickListener,
    MonthOnChangeListener,
    ObserverHandle,
    DoubleFunction,
    OnSuccessListener<Any?> {

    override fun a() {
        val callback = this.callback
        // Removing callback from i and assigning the result back is a read-modify-write, so it
        // runs under the snapshot lock to keep concurrent changes to i from losing updates. The
        // call to d follows only after the lock is released.
        synchronized(SnapshotKt.getLock()) {
            SnapshotKt.i = SnapshotKt.i.minus(callback)
        }
        SnapshotKt.d(SnapshotKt.a)
    }

    override fun accept(value: Any?) {
        when (kind) {
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            4 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }

    override fun c(arg: Double): Double {
        return when (kind) {
            7 -> (callback.invoke(arg) as Number).toDouble()
            8 -> (callback.invoke(arg) as Number).toDouble()
            9 -> (callback.invoke(arg) as Number).toDouble()
            else -> (callback.invoke(arg) as Number).toDouble()
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    override fun onMarkerClicked(workoutGuid: Uuid) {
        callback.invoke(workoutGuid)
    }

    override fun onMonthChanged(month: CalendarMonth) {
        callback.invoke(month)
    }

    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
