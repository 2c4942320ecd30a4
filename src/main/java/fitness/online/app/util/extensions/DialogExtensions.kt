package fitness.online.app.util.extensions

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog2.DialogButtonClickListener
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.getString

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

/**
 * Shows an alert dialog with texts given as TextUi. leftBtn is the positive button and rightBtn the
 * negative one; a button is shown only when given. Nothing is shown for a detached fragment or a
 * finishing activity.
 */
fun Fragment.showDialog(
    title: TextUi? = null,
    message: TextUi,
    leftBtn: DialogButton? = null,
    rightBtn: DialogButton? = null,
): Dialog? {
    val activity = activity ?: return null
    if (activity.isFinishing || activity.isDestroyed) return null
    val builder = AlertDialog.Builder(activity)
        .setTitle(title?.let { activity.getString(it) })
        .setMessage(activity.getString(message))
    if (leftBtn != null) {
        builder.setPositiveButton(activity.getString(leftBtn.textUi), DialogButtonClickListener(leftBtn, 0))
    }
    if (rightBtn != null) {
        builder.setNegativeButton(activity.getString(rightBtn.textUi), DialogButtonClickListener(rightBtn, 1))
    }
    return builder.show()
}

/**
 * Two-button form of [showDialog]: both buttons are given, leftBtn positive and rightBtn negative.
 */
fun Fragment.showDialogV2(
    title: TextUi?,
    message: TextUi,
    leftBtn: DialogButton,
    rightBtn: DialogButton,
): Dialog? = showDialog(title, message, leftBtn, rightBtn)
