/*
 * Maps subscription source strings to enum constants by exact stringValue match.
 */
package fitness.online.app.core.domain.model

import timber.log.Timber

/**
Where subscription was purchased
 */
enum class AppSubscriptionSource(val stringValue: String) {
	APP_STORE("appstore"),
	PLAY_MARKET("playmarket"),
	SERVER("server"),
	;

	companion object {
		fun fromValue(value: String?): AppSubscriptionSource {
			return values().firstOrNull { 
				 it.stringValue == value 
			} ?: run {
				// Null or unmatched input logs a warning and falls back to SERVER rather than
				// throwing.
				Timber.w(IllegalArgumentException("Failed to parse $value for subscription source"))
				SERVER
			}
		}
	}
}
