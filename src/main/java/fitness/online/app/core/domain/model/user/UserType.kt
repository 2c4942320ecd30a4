package fitness.online.app.core.domain.model.user

/**
 * The server knows only client, trainer and admin; the system accounts (news and notifications
 * channels, support bot) come as trainers and are told apart by id (see UserTypeMapper).
 */
enum class UserType(
    val stringValue: String,
) {
    CLIENT("client"),
    TRAINER("trainer"),
    ADMIN("admin"),
    NEWS_CHANNEL("news_channel"),
    NOTIFICATIONS_CHANNEL("notifications_channel"),
    SUPPORT_BOT("support_bot"),
    ;

    /**
     * System accounts that act as a coach; UserCore counts them as trainers too.
     */
    fun isCoach(): Boolean = when (this) {
        NEWS_CHANNEL,
        NOTIFICATIONS_CHANNEL,
        SUPPORT_BOT -> true
        CLIENT,
        TRAINER,
        ADMIN -> false
    }

    /**
     * System accounts stand out in the chat list.
     */
    fun isHighlighted(): Boolean = isCoach()

    companion object {
        @JvmStatic
        fun fromValue(value: String?): UserType = requireNotNull(entries.find { it.stringValue == value }) {
            "Unknown UserType: $value"
        }
    }
}
