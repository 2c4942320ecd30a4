/*
 * Produces one object from a Context on each call, and the type code picks its kind. The choices
 * range from calendar and view helpers to a system setting, data store files, the vibrator service
 * or a new frame layout.
 */
package app.view.callback

import android.content.Context
import android.os.Vibrator
import android.provider.Settings
import android.widget.FrameLayout

import androidx.datastore.dataStoreFile

import com.google.firebase.sessions.FirebaseSessionsComponent

import fitness.online.app.view.calendar.CalendarDayView
import fitness.online.app.view.calendar.`CalendarDayView$getDoneDrawable$1`

import io.github.sceneview.node.ViewNode2

class ContextSupplier(val context: Context, val type: Int) : () -> Any? {
    /**
     * Fixes the type code at 0.
     */
    constructor(view: CalendarDayView, context: Context) : this(context, 0)

    override fun invoke(): Any? = when (type) {
        0 -> `CalendarDayView$getDoneDrawable$1`(context)

        1 -> ViewNode2.WindowManager.b(context)

        // true when the device takes its time from the network
        2 -> Settings.System.getString(context.contentResolver, "auto_time") == "1"

        3 -> {
            // Codes 3 and 4 resolve different file names the same way, pass the file to
            // MainModule.Companion.b and return the file itself, not that call's result.
            val file = context.dataStoreFile("firebaseSessions/sessionConfigsDataStore.data")
            FirebaseSessionsComponent.MainModule.Companion.b(file)
            file
        }

        4 -> {
            val file = context.dataStoreFile("firebaseSessions/sessionDataStore.data")
            FirebaseSessionsComponent.MainModule.Companion.b(file)
            file
        }

        5 -> context.getSystemService(Vibrator::class.java)

        else -> FrameLayout(context)
    }
}
