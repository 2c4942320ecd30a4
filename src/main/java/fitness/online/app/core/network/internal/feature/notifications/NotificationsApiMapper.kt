/*
 * Copies counter values from the DTO into the domain NotificationCounters model one to one, with
 * no conversion.
 */
package fitness.online.app.core.network.internal.feature.notifications

import fitness.online.app.core.domain.model.notification.NotificationCounters

class NotificationsApiMapper {

    fun mapToDomain(dto: NotificationCountersDto): NotificationCounters {
        return with(dto) {
            NotificationCounters(
                unreadFeed = feed,
                unreadInvoicesOrTrainings = unreadInvoicesOrTrainings,
                profileIncomplete = profileIncomplete,
            )
        }
    }
}
