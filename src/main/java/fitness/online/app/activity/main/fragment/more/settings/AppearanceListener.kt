/*
 * Turns a tap in the appearance bottom sheet into a light, dark or system theme mode. It applies
 * that mode and restarts into the main activity only when the mode differs from the current one.
 */
package fitness.online.app.activity.main.fragment.more.settings

import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.darkMode.DarkModeController

class AppearanceListener(private val fragment: SettingsFragment) : BottomSheetListener {

    override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
        // Item 1 is light, item 2 is dark, anything else follows the system
        val darkModeMode = when (bottomSheetItem.id) {
            1 -> DarkModeController.AppLightDarkMode.LIGHT
            2 -> DarkModeController.AppLightDarkMode.DARK
            else -> DarkModeController.AppLightDarkMode.SYSTEM
        }
        // Picking the mode that is already active does nothing; otherwise the mode is changed,
        // then the current activity is finished and the main activity opened anew.
        if (darkModeMode != DarkModeController.appThemeMode) {
            val activity = fragment.requireActivity()
            DarkModeController.changeMode(darkModeMode, activity)
            activity.finish()
            IntentHelper.openMainActivity(activity)
        }
    }
}
