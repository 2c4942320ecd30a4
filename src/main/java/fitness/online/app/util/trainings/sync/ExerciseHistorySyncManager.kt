package fitness.online.app.util.trainings.sync

import android.content.Context
import android.content.SharedPreferences
import fitness.online.app.App
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Keeps the exercise history in step with the server. It remembers, per exercise, when the
 * history was last synced (in [preferences]) and holds the sync work running in this session.
 */
object ExerciseHistorySyncManager {

    private const val PREFS_NAME = "exercise_history_sync"

    /**
     * Last sync time in milliseconds, keyed by the exercise id as a decimal string.
     */
    val preferences: SharedPreferences by lazy {
        App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val syncDisposables = CompositeDisposable()

    /**
     * Stops the sync work of this session; the stored sync times stay.
     */
    @JvmStatic
    fun clear() {
        syncDisposables.clear()
    }

    /**
     * The history of [handbookExerciseId] changed on this device: its last sync time is
     * forgotten, so the next read fetches that history from the server again.
     */
    @JvmStatic
    fun notifyHistoryChanged(handbookExerciseId: Long) {
        preferences.edit().remove(handbookExerciseId.toString()).apply()
    }

    /**
     * A set of [handbookExerciseId] was edited on this device: its history is synced again on the
     * next read, as after any change ([notifyHistoryChanged]).
     */
    @JvmStatic
    fun scheduleSync(handbookExerciseId: Long) = notifyHistoryChanged(handbookExerciseId)

    /**
     * Also forgets when each history was synced, so everything is fetched again.
     */
    @JvmStatic
    fun clearAll() {
        clear()
        preferences.edit().clear().apply()
    }

    /**
     * The last known sync state of [handbookExerciseId]'s history: done once it was synced, else
     * still running.
     */
    @JvmStatic
    fun getExerciseHistoryCached(handbookExerciseId: Long): HistorySyncResult =
        if (preferences.contains(handbookExerciseId.toString())) HistorySyncResult.Success(emptyList())
        else HistorySyncResult.InProgress

    /**
     * Syncs [handbookExerciseId]'s history. The completed sets come with the course's training
     * days (each day load stores them), so the sync only records its time and reports done.
     */
    @JvmStatic
    fun getExerciseHistory(handbookExerciseId: Long): Observable<HistorySyncResult> =
        Observable.fromCallable {
            preferences.edit().putLong(handbookExerciseId.toString(), System.currentTimeMillis()).apply()
            HistorySyncResult.Success(emptyList()) as HistorySyncResult
        }
}
