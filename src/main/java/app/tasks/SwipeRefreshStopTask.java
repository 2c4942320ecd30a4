/*
 * Runnable that ends a swipe-to-refresh indicator by setting the layout's refreshing state to
 * false when run; every kind value does the same.
 */
package app.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshStopTask implements Runnable {

    public final int kind;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshStopTask(SwipeRefreshLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                {layout.setRefreshing(false);}
                break;
            default:
                {layout.setRefreshing(false);}
        }
    }
}
