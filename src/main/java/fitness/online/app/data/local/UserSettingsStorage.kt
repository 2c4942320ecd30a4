package fitness.online.app.data.local

import android.content.Context
import android.content.SharedPreferences
import fitness.online.app.App
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * Per-install user settings kept in the legacy preferences file. Most callers use [prefs] directly
 * with their own keys ("tutorial_shown", "hls_video_quality", ...).
 */
class UserSettingsStorage @Inject constructor() {

    /**
     * Sent to the server as the X-User-Features header. False while never stored.
     */
    val showFeaturesInProfile: Boolean
        get() = prefs.getBoolean(KEY_SHOW_FEATURES_IN_PROFILE, false)

    companion object {
        private const val PREFS_NAME = "fitness_online_prefs.xml"
        private const val KEY_SHOW_FEATURES_IN_PROFILE = "show_features_in_profile"
        private const val KEY_TRAINING_DAYS_SORT_TYPE = "training_days_sort_type"

        @JvmStatic
        val prefs: SharedPreferences
            get() = App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun getTrainingDaysSortType(): SortType =
            SortType.fromValue(prefs.getString(KEY_TRAINING_DAYS_SORT_TYPE, null))

        /**
         * Calls [onChanged] with the new value each time the training days sort type is stored.
         * SharedPreferences keeps listeners weakly, so the listener is held by the returned
         * [Disposable] until it is disposed.
         */
        @JvmStatic
        fun observeTrainingDaysSortTypeChanged(onChanged: (SortType) -> Unit): Disposable {
            val preferences = prefs
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_TRAINING_DAYS_SORT_TYPE) onChanged(getTrainingDaysSortType())
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            return Disposables.fromAction {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
