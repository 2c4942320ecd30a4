package fitness.online.app.util

import android.content.Context
import fitness.online.app.model.pojo.legacy.common.user.UserSocialType

/**
 * The app's older general preferences file. Only what is still migrated from it is read here.
 */
object PrefsHelper {

    private const val PREFS_NAME = "fitness_online_prefs.xml"
    private const val PREF_SOCIAL_TYPE = "fitness_online_.social_type"

    /**
     * The social network the user signed in with, as stored by older versions; NONE when nothing
     * (or an unknown value) is stored.
     */
    @JvmStatic
    @Synchronized
    fun getSocialType(context: Context): UserSocialType {
        val value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(PREF_SOCIAL_TYPE, null)
        return UserSocialType.values().firstOrNull { it.toString() == value } ?: UserSocialType.NONE
    }
}
