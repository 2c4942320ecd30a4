/*
 * Defers one of two actions on a CalendarAdapter, picked by a kind code fixed at construction, so
 * one class serves both tasks.
 */
package app.calendar.callbacks;

import com.kizitonwose.calendarview.ui.CalendarAdapter;

public final class CalendarAdapterRunnable implements Runnable {
    public final int kind;
    public final CalendarAdapter adapter;

    public CalendarAdapterRunnable(CalendarAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Kind 0 requests layout on the adapter's a field; every other kind calls f with false.
        switch (kind) {
            case 0:
                adapter.a.requestLayout();
                break;
            default:
                adapter.f(false);
                break;
        }
    }
}
