/*
 * get and set store the three fields of the state under separate keys. set writes all three in one
 * edit.
 */
package fitness.online.app.util.locale

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Keeps the [LocaleControlState] in its own preferences file, apart from the session storages.
 */
class LocaleControlStateStorage(
    val context: Context,
) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("${context.packageName}.locale_control_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Null when nothing is stored yet or the stored mode is unknown.
     */
    fun get(): LocaleControlState? {
        val modeName = prefs.getString(KEY_MODE, null) ?: return null
        // Matched by enum name, so renaming a LocaleControlMode constant makes a stored state read
        // as null.
        val mode = LocaleControlMode.entries.firstOrNull { it.name == modeName } ?: return null
        // A missing tag reads as blank and a missing boot count as 0, the same value
        // BootCountProvider gives when the platform reports none.
        return LocaleControlState(
            mode = mode,
            overrideTag = prefs.getString(KEY_OVERRIDE_TAG, null).orEmpty(),
            bootCount = prefs.getInt(KEY_BOOT_COUNT, 0),
        )
    }

    fun set(state: LocaleControlState) {
        // The core-ktx edit applies the changes asynchronously unless commit is requested.
        prefs.edit {
            putString(KEY_MODE, state.mode.name)
            putString(KEY_OVERRIDE_TAG, state.overrideTag)
            putInt(KEY_BOOT_COUNT, state.bootCount)
        }
    }

    private companion object {
        const val KEY_MODE = "mode"
        const val KEY_OVERRIDE_TAG = "override_tag"
        const val KEY_BOOT_COUNT = "boot_count"
    }
}
