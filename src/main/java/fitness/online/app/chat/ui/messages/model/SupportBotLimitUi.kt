/*
 * Holds the support bot limit text and whether to show a subscription button.
 */
package fitness.online.app.chat.ui.messages.model

data class SupportBotLimitUi(
    val message: String,
    val showSubscriptionButton: Boolean,
)
