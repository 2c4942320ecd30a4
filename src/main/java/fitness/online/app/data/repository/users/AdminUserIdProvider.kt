/*
 * Holds two fixed lists of user ids in a companion object, readable without an instance; the
 * constructor only keeps a lazily created base-URL storage.
 */
package fitness.online.app.data.repository.users

import dagger.Lazy
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage

class AdminUserIdProvider(
    private val activeAppBaseUrlStorage: Lazy<ActiveAppBaseUrlStorage>
) {

    companion object {

        val adminUserIds = listOf(
            185L,
            201L,
        )

        val extraAdminUserIds = listOf(
            2L,
        )
    }
}
