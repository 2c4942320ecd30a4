package fitness.online.app.util

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Tells whether the soft keyboard shows over an activity's window (read from the window's insets).
 */
object KeyboardUtils {
    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
