/*
 * Keeps the active user's id as a long preference in ClearOnLogoutStorage, with get, set, remove
 * and observe operations on that one key.
 */
package fitness.online.app.data.repository.active_user

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.longPref
import kotlinx.coroutines.flow.StateFlow

class ActiveUserStorage(
        private val storage: ClearOnLogoutStorage
) {

    private val activeUserIdKey = longPref("active_user_id")

    fun getActiveUserId(): Long? = storage.getValueOrNull(activeUserIdKey)

    /**
     * Null is passed as the default for the observed key.
     */
    fun observeActiveUserId(): StateFlow<Long?> = storage.observeKey(activeUserIdKey, null)

    fun setActiveUserId(userId: Long) = storage.setValue(activeUserIdKey, userId)

    fun removeActiveUserId() = storage.remove(activeUserIdKey)

}
