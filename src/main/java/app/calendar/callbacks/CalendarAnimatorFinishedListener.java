/*
 * Bridges a RecyclerView item animator's finished callback to the adapter, calling f with the flag
 * captured at construction once running animations end.
 */
package app.calendar.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.ui.CalendarAdapter;

public final class CalendarAnimatorFinishedListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final CalendarAdapter adapter;
    /**
     * Forwarded unchanged to f on every finished callback.
     */
    public final boolean enabled;

    public CalendarAnimatorFinishedListener(CalendarAdapter adapter, boolean enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationsFinished() {
        adapter.f(enabled);
    }
}
