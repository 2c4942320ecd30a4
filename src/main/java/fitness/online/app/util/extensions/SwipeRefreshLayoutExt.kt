package fitness.online.app.util.extensions

import android.os.Build
import android.os.Build.VERSION.SDK_INT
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
    if (SDK_INT >= Build.VERSION_CODES.P) {
        // From P on, only callbacks tagged with this view are removed. Below P, every pending
        // callback and message of that handler is dropped.
        handler.removeCallbacksAndMessages(this)
    } else {
        handler.removeCallbacksAndMessages(null)
    }
    if (isRefreshing) {
        // Any pending hide has already been cancelled, so it cannot undo this show.
        this.isRefreshing = true
    } else {
        if (SDK_INT >= Build.VERSION_CODES.P) {
            handler.postDelayed({ this.isRefreshing = false }, this, hideDelayMs)
        } else {
            handler.postDelayed({ this.isRefreshing = false }, hideDelayMs)
        }
    }
}
