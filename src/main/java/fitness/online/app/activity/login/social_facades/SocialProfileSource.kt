/*
 * Lists the supported social providers, each paired with its lowercase string key.
 */
package fitness.online.app.activity.login.social_facades

enum class SocialProfileSource(val stringValue: String) {

    FACEBOOK(stringValue = "facebook"),
    VKONTAKTE(stringValue = "vkontakte");

    companion object {
        /**
         * Matches the key exactly, so "Facebook" finds nothing and throws
         * IllegalArgumentException.
         */
        fun fromStringValue(value: String): SocialProfileSource {
            return SocialProfileSource.entries.firstOrNull { it.stringValue == value }
                ?: throw IllegalArgumentException("SocialProfileSource was not found for $value")
        }
    }
}
