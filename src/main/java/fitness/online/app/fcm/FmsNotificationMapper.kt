/*
 * Turns a push action and its data map into an FmsNotification with localized text, or null when
 * the action gets no notification. The affected id is checked before the action is examined, so a
 * missing or non-numeric id throws InvalidRemoteMessageField even for actions that end up
 * returning null. Each handled action then reads its own required keys and formats a string
 * resource. Comment pushes also ask PostRepository how many posts have new comments, which picks
 * the wording and the id.
 */
package fitness.online.app.fcm

import android.content.res.Resources
import dagger.Lazy
import fitness.online.app.R
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.util.notifications.NotificationsChannelType
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class FmsNotificationMapper @Inject constructor(
    private val postRepository: Lazy<PostRepository>,
    private val resources: Provider<Resources>
) {

    /**
     * Returns null for XMPP_MESSAGE and for any action without a branch below, and throws when a
     * required key is absent or the id does not parse as an Int.
     */
    fun mapFromMessage(action: FmsAction, data: Map<String, String>): FmsNotification? {
        // XMPP_MESSAGE returns before the id check, so chat pushes never need an affectedId.
        if (action == FmsAction.XMPP_MESSAGE) return null

        val affectedIdText = data["affectedId"]
            ?: throw InvalidRemoteMessageField("Invalid affected ID found: ${data["affectedId"]}")
        // A present but non-numeric value such as "12a" fails here, while a missing key fails just
        // above.
        val affectedId = affectedIdText.toIntOrNull()
            ?: throw InvalidRemoteMessageField("Invalid affected ID found: ${data["affectedId"]}")
        var message: String? = null
        return when (action) {
            FmsAction.NEW_COMMENT -> {
                // runBlocking holds the calling thread until the repository returns the count.
                val newCommentsNumber = runBlocking(EmptyCoroutineContext) {
                    postRepository.get().getNewCommentedPostsCount()
                }
                when {
                    // With exactly one commented post the text names the commentator and quotes
                    // the comment, so both keys are required only in this case.
                    newCommentsNumber == 1 -> {
                        val commentatorName = data["commentatorName"]
                            ?: throw InvalidRemoteMessageField("Invalid commentator found: ${data["commentatorName"]}")
                        val commentDesc = data["commentDesc"]
                            ?: throw InvalidRemoteMessageField("Invalid description found: ${data["commentDesc"]}")
                        message = resources.get().getString(R.string.push_comment, commentatorName, commentDesc)
                    }
                    // For a count of 3, the plural form for 3 is chosen and 3 is put into it. A
                    // count of 0 or less matches no branch and leaves the message null.
                    newCommentsNumber > 1 -> {
                        message =
                            resources.get().getQuantityString(R.plurals.comments, newCommentsNumber, newCommentsNumber)
                    }
                }
                FmsNotification(
                    NotificationsChannelType.COMMENTS,
                    message,
                    // -1 when more than one post has new comments
                    if (newCommentsNumber > 1) -1 else affectedId
                )
            }
            // Both displayedName and price must be present, otherwise this throws before any text
            // is built.
            FmsAction.INVOICE_ISSUED -> {
                val displayedName = data["displayedName"]
                    ?: throw InvalidRemoteMessageField("Invalid display name found: ${data["displayedName"]}")
                val price = data["price"]
                    ?: throw InvalidRemoteMessageField("Invalid price found: ${data["price"]}")
                when (action) {
                    FmsAction.INVOICE_ISSUED -> {
                        message = resources.get().getString(R.string.push_invoice, displayedName, price)
                    }
                    else -> Unit
                }
                FmsNotification(
                    NotificationsChannelType.ORDERS,
                    message,
                    affectedId
                )
            }
            // The trainer name is the only extra key required, and it goes straight into the
            // training text.
            FmsAction.NEW_WORKOUT -> {
                val trainerName = data["trainerName"]
                    ?: throw InvalidRemoteMessageField("Invalid trainer name found: ${data["trainerName"]}")
                FmsNotification(
                    NotificationsChannelType.TRAININGS,
                    resources.get().getString(R.string.push_training, trainerName),
                    affectedId
                )
            }
            else -> null
        }
    }

    /**
     * Thrown for a required data key that is missing or, for affectedId, not a valid Int.
     */
    class InvalidRemoteMessageField(message: String) : Exception(message)
}
