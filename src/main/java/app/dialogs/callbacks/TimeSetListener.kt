/*
 * Turns a TimePickerDialog callback into a result for coroutine code. The picker, hour and minute
 * are wrapped in DialogShower's OnTimeSet output, which completes the given deferred.
 */
package app.dialogs.callbacks

import android.app.TimePickerDialog
import android.widget.TimePicker

import fitness.online.app.common.navigation.DialogShower

import kotlinx.coroutines.CompletableDeferred

class TimeSetListener(
    val result: CompletableDeferred<Any?>
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        val output = DialogShower.TimePickerDialogOutput.OnTimeSet(view, hourOfDay, minute)
        result.complete(output)
    }
}
