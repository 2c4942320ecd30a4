package fitness.online.app.util

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat

/**
 * Runs view work that needs the view's final position and size.
 */
object UiUtil {

    fun interface ViewAction {
        fun onAction(view: View)
    }

    /**
     * Runs [action] now when [view] is already laid out, otherwise once after its next layout.
     */
    @JvmStatic
    fun runForView(view: View, action: ViewAction) {
        if (ViewCompat.isLaidOut(view) && view.width > 0 && view.height > 0) {
            action.onAction(view)
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.viewTreeObserver.isAlive) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    action.onAction(view)
                }
            }
        )
    }
}
