package fitness.online.app.util.extensions

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import fitness.online.app.R

/**
 * Shows an alert dialog over the fragment's activity. A button is shown only when its callback is
 * given; a button without text reads OK or Cancel. Nothing is shown for a detached fragment or a
 * finishing activity.
 */
fun Fragment.showDialog(
    title: String?,
    message: String?,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?,
    positiveText: String?,
    negativeText: String?,
): Dialog? {
    val activity = activity ?: return null
    if (activity.isFinishing || activity.isDestroyed) return null
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
    if (onPositive != null) {
        builder.setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ -> onPositive() }
    }
    if (onNegative != null) {
        builder.setNegativeButton(negativeText ?: activity.getString(R.string.cancel)) { _, _ -> onNegative() }
    }
    return builder.show()
}
