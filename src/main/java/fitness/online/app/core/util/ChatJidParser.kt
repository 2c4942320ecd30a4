package fitness.online.app.core.util

import timber.log.Timber

/**
 * Used to parse Jid to user id and vice versa
 */
object ChatJidParser {

    /**
     * Surrounding whitespace and any domain part after '@' are removed; a blank value returns
     * null without attempting to parse.
     */
    fun fromBarePeer(barePeer: String): Long? {
        val normalized = barePeer.trim().substringBefore('@')
        val result = if (normalized.isNotEmpty()) {
            fromJidUserName(normalized)
        } else {
            Timber.d("Unsupported barePeer format=$barePeer")
            null
        }
        return result
    }
    /**
     * Parse xmpp chat jid and get user id from it
     *
     * @param chatUserName - user jid in format user-{user_ID}
     * @return user id or null if parsing not success for some reasons
     */
    fun fromJidUserName(chatUserName: String): Long? {
        // "user-42" gives 42. "user-1-2" or "user--5" split into three sections and give null, as
        // does any other prefix.
        val sections = chatUserName.split("-")
        //user-{userId}
        val result = when {
            // A non-numeric or out-of-range id is logged as an error and returns null.
            sections.size == 2 && sections.first() == "user" -> try {
                sections.last().toLong()
            } catch (e: NumberFormatException) {
                Timber.e(e, "Unable to parse userID from jid=$chatUserName ($sections)")
                null
            }
            else -> {
                Timber.d("Unsupported chat user name for jid=$chatUserName")
                null
            }
        }
        return result
    }

    /**
     * Parse userId and represent as xmpp chat jid
     * @param userId to parse in chat jid
     *
     * @return parsed userId in format user-{userId}
     */
    fun parseUserIdToJid(userId: Long): String {
        return "user-$userId"
    }
}
