/*
 * Send-state display data for a message: a progress bar, an optional status icon and a retry
 * control.
 */
package fitness.online.app.chat.ui.messages.delegate

data class ChatMessageStatusUi(
    val showProgressBar: Boolean,
    val statusIconResId: Int?,
    val showRetry: Boolean,
)
