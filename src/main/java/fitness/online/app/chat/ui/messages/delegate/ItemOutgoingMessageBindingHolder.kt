/*
 * Maps the outgoing row's generated view binding onto the shared message binding. It adds the
 * status, progress and resend views and the outgoing-side resources.
 */
package fitness.online.app.chat.ui.messages.delegate

import android.view.ViewGroup
import fitness.online.app.R
import fitness.online.app.databinding.ItemOutgoingMessageBinding

internal class ItemOutgoingMessageBindingHolder(viewBinding: ItemOutgoingMessageBinding) : ItemChatMessageBinding() {
    override val rootView = viewBinding.root
    override val bodyContainerView = viewBinding.messageBodyContainer
    override val bodyTextView = viewBinding.messageBodyText
    /**
     * Outgoing rows have no action button container, so the shared bind never builds buttons for
     * them.
     */
    override val buttonsContainerView: ViewGroup? = null
    override val messageMediaContainerView = viewBinding.messageMediaContainer
    override val progressBarView = viewBinding.messageProgressBar
    override val mediaStub = viewBinding.messageMediaStub
    override val timeView = viewBinding.messageTime
    /**
     * Unlike incoming rows, the pill is a view separate from the time text.
     */
    override val timePillView = viewBinding.messageTimePill
    override val imageStatusView = viewBinding.messageStatusImage
    override val resendMessageView = viewBinding.messageResend
    override val messageBodyContentView = viewBinding.messageBodyContent

    override val cornerRadiusStartResId = R.dimen.message_corner_radius_outgoing_top_left

    override val cornerRadiusEndResId = R.dimen.message_corner_radius_outgoing_top_right

    override val containerBackgroundResId = R.drawable.outgoing_message_container_bg

    /**
     * This is the same colour id onBind uses for media-only times, so an outgoing time keeps one
     * colour in both cases.
     */
    override val timeTextColorResId = R.color.textPrimaryPermanentLight

    override val timeSpacerResId = R.dimen.message_time_spacer_extra_outgoing
}
