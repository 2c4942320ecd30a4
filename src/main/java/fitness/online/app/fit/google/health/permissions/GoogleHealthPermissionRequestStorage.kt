/*
 * Tracks Google Health permission requests through property delegates on the given storage: the
 * request count, the last request time, a new-user flag and a shown version. Reading or assigning
 * a property goes through its delegate, so each value is kept in that storage under its own key.
 */
package fitness.online.app.fit.google.health.permissions

import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.booleanPrefDelegate
import fitness.online.app.util.storage.intPrefDelegate
import fitness.online.app.util.storage.longPrefDelegate

class GoogleHealthPermissionRequestStorage(storage: PersistentBetweenSessionsStorage) {

    private val requestCountDelegate =
        storage.intPrefDelegate("$STORAGE_PREFS_KEY".format("count"), 0)
    var requestCount: Int by requestCountDelegate

    private val lastRequestTimestampDelegate =
        storage.longPrefDelegate("$STORAGE_PREFS_KEY".format("timestamp"), 0)
    var lastRequestTimestamp: Long by lastRequestTimestampDelegate

    private val isNewUserDelegate =
        storage.booleanPrefDelegate("$STORAGE_PREFS_KEY".format("is_new_user"), false)
    var isNewUser: Boolean by isNewUserDelegate

    private val shownPermissionsVersionDelegate =
        storage.intPrefDelegate("$STORAGE_PREFS_KEY".format("shown_version"), 0)
    var shownPermissionsVersion: Int by shownPermissionsVersionDelegate

    private companion object {
        /**
         * Each key fills the %s in this template through format, so the count is kept under
         * google_health_permission_request_count. When nothing is stored yet, numbers default to 0
         * and the flag to false.
         */
        private const val STORAGE_PREFS_KEY = "google_health_permission_request_%s"
    }
}
