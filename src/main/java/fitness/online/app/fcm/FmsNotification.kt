/*
 * Holds a push notification's channel, optional text and affected id.
 */
package fitness.online.app.fcm

import fitness.online.app.util.notifications.NotificationsChannelType

class FmsNotification(
    val channelType: NotificationsChannelType,
    val message: String?,
    val affectedId: Int
)
