/*
 * Maps the incoming row's generated view binding onto the shared message binding and supplies the
 * incoming-side corner radii, bubble background, time colour and spacer.
 */
package fitness.online.app.chat.ui.messages.delegate

import android.view.View
import android.widget.ImageView
import fitness.online.app.R
import fitness.online.app.databinding.ItemIncomingMessageBinding

internal class ItemIncomingMessageBindingHolder(viewBinding: ItemIncomingMessageBinding) : ItemChatMessageBinding() {
    override val rootView = viewBinding.root
    override val bodyContainerView = viewBinding.messageBodyContainer
    override val bodyTextView = viewBinding.messageBodyText
    override val buttonsContainerView = viewBinding.actionButtonsContainer
    /**
     * Incoming rows have no progress bar, status icon or resend control, so the shared bind skips
     * those steps.
     */
    override val progressBarView: View? = null
    override val imageStatusView: ImageView? = null
    override val resendMessageView: View? = null
    override val timeView = viewBinding.messageTime
    /**
     * The time text serves as its own pill, so the media-only fill and padding apply directly to
     * it.
     */
    override val timePillView: View = timeView
    override val messageMediaContainerView = viewBinding.messageMediaContainer
    override val mediaStub = viewBinding.messageMediaStub

    override val cornerRadiusStartResId = R.dimen.message_corner_radius_incoming_top_left

    override val cornerRadiusEndResId = R.dimen.message_corner_radius_incoming_top_right

    override val containerBackgroundResId = R.drawable.incoming_message_container_bg

    override val timeTextColorResId = R.color.textSecondary

    override val messageBodyContentView = viewBinding.messageBodyContent

    override val timeSpacerResId = R.dimen.message_time_spacer_extra_incoming
}
