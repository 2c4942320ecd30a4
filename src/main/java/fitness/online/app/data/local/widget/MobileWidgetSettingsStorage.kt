/*
 * Generic store that observes, loads and saves one kind of widget settings, where save accepts
 * null.
 */
package fitness.online.app.data.local.widget

import kotlinx.coroutines.flow.Flow

interface MobileWidgetSettingsStorage<SETTINGS : MobileWidgetSettings> {
    fun observe(): Flow<SETTINGS?>
    fun load(): SETTINGS
    fun save(settings: SETTINGS?)
}
