package fitness.online.app.util.extensions

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.SystemClock
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Задержанное скрытие или мгновенное появление рефрешера
 * @param isRefreshing показываем/скрываем рефрешер
 * @param hideDelayMs задержка перед скрытием рефрешера
 */
fun SwipeRefreshLayout.setRefreshingDelayed(isRefreshing: Boolean, hideDelayMs: Long) {
    // With no handler, nothing can be posted, so the state is applied at once.
    var handler = handler
    if (handler == null) {
        this.isRefreshing = isRefreshing
        return
    }
    // Only callbacks tagged with this view are removed. Below P, the hide is posted with
    // postAtTime so that it carries the same tag.
    handler.removeCallbacksAndMessages(this)
    if (isRefreshing) {
        // Any pending hide has already been cancelled, so it cannot undo this show.
        this.isRefreshing = true
    } else {
        if (SDK_INT >= Build.VERSION_CODES.P) {
            handler.postDelayed({ this.isRefreshing = false }, this, hideDelayMs)
        } else {
            handler.postAtTime({ this.isRefreshing = false }, this, SystemClock.uptimeMillis() + hideDelayMs)
        }
    }
}
