package fitness.online.app.fcm

/** The push service under the name some callers use. */
typealias FitnessFirebaseMessagingService = FymMessagingService
