/*
 * Forwards SharedPreferences change callbacks into a ProducerScope channel, so a producer can emit
 * fresh values whenever preferences change. The kind field picks one of two sources. A workout
 * session timer observer reloads its data on every change, and a widget settings storage reloads
 * only when its own key changes.
 */
package app.prefs

import android.content.SharedPreferences
import fitness.online.app.data.local.widget.MobileWidgetSettings
import fitness.online.app.data.local.widget.PreferencesWidgetSettingsStorage
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerPrefsHelper
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerPrefsObserver
import kotlinx.coroutines.channels.ProducerScope

class PreferenceChangeForwarder private constructor(
    // 0: workout session timer observer, otherwise widget settings storage
    val kind: Int,
    val channel: ProducerScope<Any?>,
    val source: Any,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The channel is cast to ProducerScope<Any?> so that both sources can share one field.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        storage: PreferencesWidgetSettingsStorage,
        channel: ProducerScope<MobileWidgetSettings>,
    ) : this(1, channel as ProducerScope<Any?>, storage)

    @Suppress("UNCHECKED_CAST")
    constructor(
        channel: ProducerScope<WorkoutSessionTimerData>,
        observer: WorkoutSessionTimerPrefsObserver,
    ) : this(0, channel as ProducerScope<Any?>, observer)

    override fun onSharedPreferenceChanged(
        sp: SharedPreferences?,
        key: String?,
    ) {
        when (kind) {
            0 -> {
                val observer = source as WorkoutSessionTimerPrefsObserver
                val data = WorkoutSessionTimerPrefsHelper.getWorkoutSessionTimerData(observer.context)
                // trySend does not suspend, so when the channel cannot take the value it is
                // dropped instead of blocking the preference callback.
                channel.trySend(data)
            }
            else -> {
                val storage = source as PreferencesWidgetSettingsStorage
                // A null key or any other key sends nothing.
                if (key == storage.storageKey) {
                    val settings = storage.load()
                    channel.trySend(settings)
                }
            }
        }
    }
}
