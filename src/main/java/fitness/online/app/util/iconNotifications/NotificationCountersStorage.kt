/*
 * Counters are converted to StoredNotificationCounters and saved through jsonPref under one key of
 * the clear-on-logout storage. Reads convert them back to the domain model. The storage and key
 * are public so the repository can observe the same entry.
 */
package fitness.online.app.util.iconNotifications

import fitness.online.app.core.domain.model.notification.NotificationCounters
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.JsonPreference
import fitness.online.app.util.storage.jsonPref
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Last notification counters received from the server; cleared on logout.
 */
@Singleton
class NotificationCountersStorage @Inject constructor(
    val storage: ClearOnLogoutStorage,
) {
    val countersKey = jsonPref<StoredNotificationCounters>("notification_counters")

    /**
     * Null while nothing is stored, for example after logout has cleared the storage.
     */
    fun getCounters(): NotificationCounters? = storage.getValueOrNull(countersKey)?.toDomain()

    fun saveCounters(counters: NotificationCounters) {
        storage.setValue(countersKey, StoredNotificationCounters.fromDomain(counters))
    }

    class StoredNotificationCounters(
        val unreadFeed: Int,
        val unreadInvoicesOrTrainings: Int,
        val profileIncomplete: Int,
    ) : JsonPreference {
        fun toDomain() = NotificationCounters(
            unreadFeed = unreadFeed,
            unreadInvoicesOrTrainings = unreadInvoicesOrTrainings,
            profileIncomplete = profileIncomplete,
        )

        companion object {
            fun fromDomain(counters: NotificationCounters) = StoredNotificationCounters(
                unreadFeed = counters.unreadFeed,
                unreadInvoicesOrTrainings = counters.unreadInvoicesOrTrainings,
                profileIncomplete = counters.profileIncomplete,
            )
        }
    }
}
