/*
 * Serves two unrelated callback roles, with the meaning of target and the long field depending on
 * which constructor built the instance. Built from an event time, it forwards that time and a long
 * value to one of four AnalyticsListener callbacks chosen by kind. Built from an activity, it is
 * fired on task completion and compares the elapsed time against a start timestamp.
 */
package market

import android.app.Activity
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fitness.online.app.util.IntentHelper

/**
 * Despite its name, startedAtMs holds the value forwarded to listeners when the instance was built
 * from an event time.
 */
class MarketRedirectListener private constructor(
    val kind: Int,
    val target: Any,
    val startedAtMs: Long
) : ListenerSet.Event<AnalyticsListener>, OnCompleteListener<Any> {

    /**
     * Fixes kind at 4, which routes invoke to its last branch.
     */
    constructor(activity: Activity, startedAtMs: Long) : this(4, activity, startedAtMs)

    constructor(eventTime: AnalyticsListener.EventTime, value: Long, kind: Int) : this(kind, eventTime, value)

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = target as AnalyticsListener.EventTime
        when (kind) {
            0 -> listener.onSeekForwardIncrementChanged(eventTime, startedAtMs)
            1 -> listener.onAudioPositionAdvancing(eventTime, startedAtMs)
            // Kind 3, or any value above 2, reaches the last callback.
            2 -> listener.onSeekBackIncrementChanged(eventTime, startedAtMs)
            else -> listener.onMaxSeekToPreviousPositionChanged(eventTime, startedAtMs)
        }
    }

    // Falls back to the store page when the task completes almost immediately.
    override fun onComplete(task: Task<Any>) {
        val activity = target as Activity
        // Started at 1000 ms and completed at 1150 ms gives 150 < 200, so the store opens;
        // completing at 1250 ms gives 250 and does nothing.
        if (System.currentTimeMillis() - startedAtMs < 200L)
            IntentHelper.openAppInMarket(activity)
    }
}
