/*
 * Delegates loading, observing and saving of calendar widget settings to a storage built by
 * MobileWidgetsHelper.
 */
package fitness.online.app.data.local.widget

import android.content.Context

import kotlinx.coroutines.flow.Flow

class CalendarWidgetSettingsStorage(context: Context) : MobileWidgetSettingsStorage<CalendarWidgetSettings> {

    /**
     * The lambda builds the default value, with visibility on the current training set to true.
     */
    private val settingsStorage = MobileWidgetsHelper
        .getSettingsStorage(context) { CalendarWidgetSettings() }

    override fun load(): CalendarWidgetSettings = settingsStorage.load()

    override fun observe(): Flow<CalendarWidgetSettings?> =
        settingsStorage.observe()

    override fun save(settings: CalendarWidgetSettings?) {
        settingsStorage.save(settings)
    }
}
