/*
 * Exposes the stored global timer data as a flow that emits the current value when collection
 * starts and again on every change to the timer preferences file. Each collector registers its own
 * change listener, which is removed when the flow closes.
 */
package fitness.online.app.util.globalTrainingTimer

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

class WorkoutSessionTimerPrefsObserver(
    private val context: Context
) {
    fun observeWorkoutSessionTimerData(): Flow<WorkoutSessionTimerData?> {
        return callbackFlow<WorkoutSessionTimerData?> {
            val sharedPreferences = context.getSharedPreferences(
                "global_training_timer_global_training_timer_prefs.xml",
                Context.MODE_PRIVATE
            )
            // Any key change triggers a full reread through the prefs helper; trySend drops the
            // value if the buffer is full.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                trySend(WorkoutSessionTimerPrefsHelper.readTimerData(context))
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.onStart { emit(WorkoutSessionTimerPrefsHelper.readTimerData(context)) }
    }
}
