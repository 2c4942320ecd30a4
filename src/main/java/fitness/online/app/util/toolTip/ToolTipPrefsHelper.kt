package fitness.online.app.util.toolTip

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fitness.online.app.App

/**
 * Remembers on the device which tooltips were already shown; each [ToolTipType] is shown until it
 * is recorded here.
 */
object ToolTipPrefsHelper {

    private const val PREFS_NAME = "fitness_online_tool_tip_prefs.xml"
    private const val PREF_SHOWN_PREFIX = "fitness_online_.tool_tip_shown_"

    private fun prefs(): SharedPreferences =
        App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun key(type: ToolTipType) = PREF_SHOWN_PREFIX + type.name

    /**
     * True while [type] has not been recorded as shown.
     */
    @JvmStatic
    @Synchronized
    fun isNeedShow(type: ToolTipType): Boolean = !prefs().getBoolean(key(type), false)

    /**
     * Records [type] as shown, so [isNeedShow] returns false for it from now on.
     */
    @JvmStatic
    @Synchronized
    fun shown(type: ToolTipType) {
        prefs().edit { putBoolean(key(type), true) }
    }

    /**
     * Records [type] as shown for good; the same record as [shown].
     */
    @JvmStatic
    fun markShownFinal(type: ToolTipType) = shown(type)
}
