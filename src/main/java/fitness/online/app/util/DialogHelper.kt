package fitness.online.app.util

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import fitness.online.app.R
import fitness.online.app.util.dialog.ToolTipDialog
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import timber.log.Timber

/**
 * Shows the app's simple alert dialogs. The dialog on screen is kept in [currentDialog] until it is
 * dismissed.
 */
class DialogHelper {

    companion object {

        @JvmStatic
        var currentDialog: Dialog? = null

        /**
         * A message with a single OK button. Nothing is shown for a finishing activity.
         */
        @JvmStatic
        fun showDialog(activity: Activity, title: String?, message: String?): Dialog? =
            show(
                activity,
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
            )

        /**
         * A question with two buttons: [onPositive] runs on the first, [onNegative] on the second.
         * Without texts the buttons read OK and Cancel.
         */
        @JvmStatic
        @JvmOverloads
        fun showDialog(
            activity: Activity,
            title: String?,
            message: String?,
            onPositive: () -> Unit,
            onNegative: () -> Unit,
            positiveText: String? = null,
            negativeText: String? = null,
        ): Dialog? =
            show(
                activity,
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ -> onPositive() }
                    .setNegativeButton(negativeText ?: activity.getString(R.string.cancel)) { _, _ -> onNegative() }
            )

        /**
         * The device clock differs from the server's and is not set automatically: asks the user to
         * correct it and offers the system date settings.
         */
        @JvmStatic
        fun showTimeErrorDialog(activity: Activity): Dialog? =
            show(
                activity,
                AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_wrong_device_time)
                    .setPositiveButton(R.string.open_date_settings) { _, _ ->
                        runCatching {
                            activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                        }.onFailure { Timber.e(it, "Failed to open date settings") }
                    }
                    .setNegativeButton(R.string.cancel, null)
            )

        /**
         * A time picker opened on [hour]:[minute], in the device's 12 or 24 hour format.
         * [onTimeSet] gets the chosen time; [onCancel] runs when the picker is cancelled, by its
         * cancel button or by back. Nothing is shown for a finishing activity.
         */
        @JvmStatic
        fun showTimePickerDialog(
            activity: Activity,
            hour: Int,
            minute: Int,
            title: String?,
            onTimeSet: (TimePicker, Int, Int) -> Unit,
            onCancel: () -> Unit,
        ): Dialog? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val dialog = TimePickerDialog(
                activity,
                { view, hourOfDay, selectedMinute -> onTimeSet(view, hourOfDay, selectedMinute) },
                hour,
                minute,
                DateFormat.is24HourFormat(activity)
            )
            title?.let { dialog.setTitle(it) }
            dialog.setOnCancelListener { onCancel() }
            dialog.setOnDismissListener { if (currentDialog === dialog) currentDialog = null }
            currentDialog = dialog
            dialog.show()
            return dialog
        }

        /**
         * A date picker opened on [year]-[month]-[day] (month from 0). [onDateSet] gets the chosen
         * year, month (from 0) and day; [onCancel] runs when the picker is cancelled. Nothing is
         * shown for a finishing activity.
         */
        @JvmStatic
        fun showDatePickerDialog(
            activity: Activity,
            year: Int,
            month: Int,
            day: Int,
            onDateSet: (Int, Int, Int) -> Unit,
            onCancel: () -> Unit,
        ): Dialog? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val dialog = DatePickerDialog(activity, { _, y, m, d -> onDateSet(y, m, d) }, year, month, day)
            dialog.setOnCancelListener { onCancel() }
            dialog.setOnDismissListener { if (currentDialog === dialog) currentDialog = null }
            currentDialog = dialog
            dialog.show()
            return dialog
        }

        /**
         * A tooltip for [anchor] (see [ToolTipDialog]). Null, and nothing shown, when the anchor is
         * no longer attached or its activity is finishing.
         */
        @JvmStatic
        fun showToolTipDialog(
            context: Context,
            anchor: View,
            onDismissListener: DialogInterface.OnDismissListener?,
            pipPosition: ToolTipDialogPipPosition,
            tooltipModel: TooltipModel,
        ): Dialog? {
            if (!anchor.isAttachedToWindow) return null
            val activity = context.findActivity()
            if (activity == null || activity.isFinishing || activity.isDestroyed) return null
            val dialog = ToolTipDialog(activity, anchor, onDismissListener, pipPosition, tooltipModel)
            dialog.show()
            return dialog
        }

        private fun Context.findActivity(): Activity? {
            var current: Context? = this
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }

        private fun show(activity: Activity, builder: AlertDialog.Builder): Dialog? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val dialog = builder.create()
            dialog.setOnDismissListener { if (currentDialog === dialog) currentDialog = null }
            currentDialog = dialog
            dialog.show()
            return dialog
        }
    }
}
