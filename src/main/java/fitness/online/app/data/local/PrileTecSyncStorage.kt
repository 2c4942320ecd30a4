/*
 * Declares the boolean key prileTecSynced, read and written through the ClearOnLogoutStorage
 * passed in.
 */
package fitness.online.app.data.local

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.booleanPref

class PrileTecSyncStorage(val storage: ClearOnLogoutStorage) {

    val prileTecSyncedKey = booleanPref("prileTecSynced")
}
