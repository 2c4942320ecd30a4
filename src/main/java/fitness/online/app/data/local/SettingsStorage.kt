/*
 * Exposes two user settings as boolean properties stored in ClearOnLogoutStorage through
 * booleanPrefDelegate, each reading true while its key is unset.
 */
package fitness.online.app.data.local

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.booleanPrefDelegate

class SettingsStorage(
    keyValueStorage: ClearOnLogoutStorage,
) {
    var isPushEnabled: Boolean by keyValueStorage.booleanPrefDelegate(
        key = "settings_is_push_enabled",
        defaultValue = true,
    )

    var isTimerSoundEnabled: Boolean by keyValueStorage.booleanPrefDelegate(
        key = "settings_is_timer_sound_enabled",
        defaultValue = true,
    )

    companion object
}
