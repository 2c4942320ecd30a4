/*
 * A Runnable whose mode, chosen at construction, picks one of three jobs: recording an activity
 * pause in the shared ActivityLifecycleTracker session, handling the session timeout later, or
 * forwarding an audio position to a renderer listener. The pause job schedules a mode-1 copy of
 * itself on the tracker's single-thread executor, so the timeout runs after the pause with the
 * same activity name and timestamp. Both session modes read and write the tracker's currentSession
 * and currentFuture, and they touch currentFuture only while holding currentFutureLock. The
 * payload holds either an activity name or an EventDispatcher, and run casts it by mode, so the
 * mode and the payload type must match.
 */
package appevents.session

import android.preference.PreferenceManager
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.internal.FetchedAppSettingsManager
import java.util.concurrent.TimeUnit

class ActivityLifecycleTask : Runnable {
    /**
     * In mode 0 this is treated as milliseconds, because the difference from the appear time is
     * divided by 1000 to get seconds.
     */
    private val timestamp: Long
    /**
     * 0 handles a pause and 1 handles a timeout; any other value takes the audio branch, which
     * casts the payload to EventDispatcher.
     */
    private val mode: Int
    private val payload: Any?

    constructor(mode: Int, activityName: String?, timestamp: Long) {
        this.mode = mode
        payload = activityName
        this.timestamp = timestamp
    }

    /**
     * Fixes the mode at 2, so run always takes the audio branch for this payload.
     */
    constructor(payload: AudioRendererEventListener.EventDispatcher, timestamp: Long) {
        mode = 2
        this.payload = payload
        this.timestamp = timestamp
    }

    override fun run() {
        when (mode) {
            // Activity paused: update the session and schedule its timeout
            0 -> {
                val activityName = payload as String
                val tracker: ActivityLifecycleTracker = ActivityLifecycleTracker
                // A session is created if none exists, so the last-event time below always has a
                // session to be stored on.
                if (ActivityLifecycleTracker.currentSession == null) {
                    ActivityLifecycleTracker.currentSession = SessionInfo(timestamp, null, 0)
                }
                ActivityLifecycleTracker.currentSession?.sessionLastEventTime = timestamp
                // The timeout is scheduled only when no activity is in the foreground.
                if (ActivityLifecycleTracker.foregroundActivityCount.get() <= 0) {
                    val runnable: Runnable = ActivityLifecycleTask(1, activityName, timestamp)
                    synchronized(ActivityLifecycleTracker.currentFutureLock) {
                        // The new future replaces any earlier one. The delay is the app's
                        // sessionTimeoutInSeconds, or 60 seconds when the settings or that value
                        // are null.
                        ActivityLifecycleTracker.currentFuture =
                            ActivityLifecycleTracker.singleThreadExecutor.schedule(
                                runnable,
                                (FetchedAppSettingsManager.getAppSettingsWithoutQuery(
                                    FacebookSdk.getApplicationId()
                                )?.sessionTimeoutInSeconds
                                    ?: 60).toLong(),
                                TimeUnit.SECONDS
                            )
                    }
                }
                val longValue: Long = ActivityLifecycleTracker.currentActivityAppearTime
                // Appear time 10000 and timestamp 25500 give 15500 / 1000 = 15 seconds, truncated.
                // An appear time of 0 or less logs 0.
                val currentSessionLength: Long =
                    if (longValue > 0) (timestamp - longValue) / 1000 else 0
                AutomaticAnalyticsLogger.logActivityTimeSpentEvent(
                    activityName,
                    currentSessionLength
                )
                ActivityLifecycleTracker.currentSession?.a()
            }
            // Session timed out: log deactivation and clear the stored session data
            1 -> {
                val activityName = payload as String
                val tracker: ActivityLifecycleTracker = ActivityLifecycleTracker
                if (ActivityLifecycleTracker.currentSession == null) {
                    ActivityLifecycleTracker.currentSession = SessionInfo(timestamp, null, 0)
                }
                // The count is checked again when the timeout runs, because an activity may have
                // resumed during the delay. In that case the session is kept and only the future
                // is cleared.
                if (ActivityLifecycleTracker.foregroundActivityCount.get() <= 0) {
                    SessionLogger.logDeactivateApp(
                        activityName,
                        ActivityLifecycleTracker.currentSession,
                        ActivityLifecycleTracker.appId
                    )
                    // The persisted session fields are removed with apply, which writes them in
                    // the background.
                    PreferenceManager
                        .getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        .edit()
                        .remove("com.facebook.appevents.SessionInfo.sessionStartTime")
                        .remove("com.facebook.appevents.SessionInfo.sessionEndTime")
                        .remove("com.facebook.appevents.SessionInfo.interruptionCount")
                        .remove("com.facebook.appevents.SessionInfo.sessionId")
                        .apply()
                    PreferenceManager
                        .getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        .edit()
                        .remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")
                        .remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink")
                        .apply()
                    // Setting the session to null makes the next pause start a new SessionInfo.
                    ActivityLifecycleTracker.currentSession = null
                }

                // The future is cleared under the same lock used when it was scheduled.
                synchronized(ActivityLifecycleTracker.currentFutureLock) {
                    ActivityLifecycleTracker.currentFuture = null
                }
            }
            else -> Util
                .castNonNull((payload as AudioRendererEventListener.EventDispatcher).listener)
                .onAudioPositionAdvancing(timestamp)
        }
    }
}
