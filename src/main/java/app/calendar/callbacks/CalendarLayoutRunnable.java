/*
 * Deferred task that calls f on the object returned by the layout manager's l method, passing a
 * boolean chosen by a kind code fixed at construction.
 */
package app.calendar.callbacks;

import com.kizitonwose.calendarview.ui.CalendarLayoutManager;

public final class CalendarLayoutRunnable implements Runnable {
    public final int kind;
    public final CalendarLayoutManager layoutManager;

    public CalendarLayoutRunnable(CalendarLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        // Only kind 1 passes false; kind 0 and every other value, such as 2, pass true.
        switch (kind) {
            case 0:
                layoutManager.l().f(true);
                break;
            case 1:
                layoutManager.l().f(false);
                break;
            default:
                layoutManager.l().f(true);
                break;
        }
    }
}
