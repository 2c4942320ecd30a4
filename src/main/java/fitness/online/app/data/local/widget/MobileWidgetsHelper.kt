/*
 * Connects widget code to the dashboard widgets interactor from the app's singleton entry point
 * and offers both blocking and suspending calls. Settings for every widget live in one private
 * shared preferences file, with each widget's entry kept under its type key. Reads and enable
 * toggles both go through the interactor. The blocking calls first check for an active user and
 * return a neutral value when there is none.
 */
package fitness.online.app.data.local.widget

import android.content.Context
import fitness.online.app.App
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object MobileWidgetsHelper {

    /**
     * Each call builds a new storage wrapper, and the result of default() also fixes the
     * preference key through its widgetType.
     */
    fun <SETTINGS : MobileWidgetSettings> getSettingsStorage(
        context: Context, default: () -> SETTINGS
    ): MobileWidgetSettingsStorage<SETTINGS> {
        return PreferencesWidgetSettingsStorage(
            context.getSharedPreferences("fitness_online_mobile_widget_settings", Context.MODE_PRIVATE),
            default()
        )
    }

    /**
     * runBlocking holds the calling thread until the interactor answers, and the result is null
     * when no user is active.
     */
    fun getUserMobileWidgets(): MobileWidgets? = runBlocking {
        val activeUser = App.singletonEntryPoint.activeUserRepository().activeUser
        return@runBlocking if (activeUser == null) null
        else App.singletonEntryPoint.dashboardWidgetsInteractor().getDashboardMobileWidgets()
    }

    /**
     * Gives true only when a change was needed and the save succeeded, so no active user, an
     * unchanged state and a failed save all return false.
     */
    fun updateWidgetEnabled(widget: Widget): Boolean = runBlocking {
        val activeUser = App.singletonEntryPoint.activeUserRepository().activeUser
        return@runBlocking if (activeUser == null) false
        else {
            val dashboardWidgetInteractor =
                App.singletonEntryPoint.dashboardWidgetsInteractor()

            val isDashboardWidgetEnabled = dashboardWidgetInteractor.isDashboardWidgetEnabled(
                widget.type,
                widget.exerciseId
            )
            // For example, asking to enable a widget that is already enabled skips the save and
            // returns false.
            if (isDashboardWidgetEnabled == widget.isEnabled)
                false
            else {
                val result =
                    dashboardWidgetInteractor.saveDashboardWidgets(listOf(widget))

                result.exceptionOrNull()?.let {
                    Timber.e(
                        it,
                        "Failed to update mobile widget enabled state: " +
                                "type=${widget.type}, id=${widget.exerciseId}"
                    )
                }

                result.isSuccess
            }
        }
    }

    /**
     * Has no active-user check, and returns null both when nothing changed and when the save
     * succeeded.
     */
    suspend fun updateWidgetEnabledSuspend(widget: Widget): Throwable? {
        val dashboardWidgetInteractor =
            App.singletonEntryPoint.dashboardWidgetsInteractor()

        val isDashboardWidgetEnabled = dashboardWidgetInteractor.isDashboardWidgetEnabled(
            widget.type,
            widget.exerciseId
        )
        if (isDashboardWidgetEnabled == widget.isEnabled)
            return null
        else {
            val result =
                dashboardWidgetInteractor.saveDashboardWidgets(listOf(widget))

            result.exceptionOrNull()?.let {
                Timber.e(
                    it,
                    "Failed to update mobile widget enabled state: " +
                            "type=${widget.type}, id=${widget.exerciseId}"
                )
            }

            return result.exceptionOrNull()
        }
    }
}
