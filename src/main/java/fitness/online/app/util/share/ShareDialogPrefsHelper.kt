/*
 * Keeps one shown flag for the share dialog in private shared preferences, behind synchronized
 * static accessors so that reading, seeding and writing the flag do not interleave.
 */
package fitness.online.app.util.share

import android.content.Context
import androidx.core.content.edit

object ShareDialogPrefsHelper {

    private const val PREFS_NAME = "fitness_online_share_dialog_prefs.xml"
    private const val PREF_SHOWN = "fitness_online_.shown"


    @JvmStatic
    @Synchronized
    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {  clear() }
    }

    @JvmStatic
    @Synchronized
    fun getIsShown(context: Context): Boolean? {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key is seeded with false and reported as null, which lets callers tell first
        // use apart from a stored false.
        return if (preferences.contains(PREF_SHOWN)) {
            preferences.getBoolean(PREF_SHOWN, false)
        } else {
            saveShown(context, false)
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun saveShown(context: Context, shown: Boolean) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        preferences?.edit {
            putBoolean(PREF_SHOWN, shown)
        }
    }
}
