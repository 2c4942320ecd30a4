package fitness.online.app.util.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/*
 * Short messages from a fragment; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. A fragment
 * that is not attached shows nothing.
 */

fun Fragment.toast(@StringRes messageRes: Int, duration: Int) {
    context?.let { Toast.makeText(it, messageRes, duration).show() }
}

fun Fragment.toast(message: String, duration: Int) {
    context?.let { Toast.makeText(it, message, duration).show() }
}
