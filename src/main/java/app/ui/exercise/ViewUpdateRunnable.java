/*
 * Runnable whose job is chosen by index. Index 0 compares a CustomDatePickerDialog's picker
 * against a stored month and year and raises the matching change flags. Any other index tells an
 * AdapterWithDiff that an item moved.
 */
package app.ui.exercise;

import fitness.online.app.util.delegates.AdapterWithDiff;
import fitness.online.app.view.CustomDatePickerDialog;

public final class ViewUpdateRunnable implements Runnable {

    public final int index;
    public final Object target;
    public final int month;
    public final int year;

    public ViewUpdateRunnable(int month, int year, int i, Object obj) {
        this.index = i;
        this.target = obj;
        this.month = month;
        this.year = year;
    }

    @Override
    public final void run() {
        int i = index;
        int y = year;
        int m = month;
        Object target = this.target;
        switch (i) {
            case 0: {
                CustomDatePickerDialog this$0 = (CustomDatePickerDialog) target;
                if (this$0.getDatePicker().getMonth() != m) {
                    // The flags are only set here, never cleared, so one run that sees a
                    // difference leaves them true.
                    this$0.monthChanged = true;
                }
                if (this$0.getDatePicker().getYear() != y) {
                    this$0.yearChanged = true;
                    return;
                }
                return;
            }
            default:
                ((AdapterWithDiff) target).notifyItemMoved(m, y);
        }
    }
}
