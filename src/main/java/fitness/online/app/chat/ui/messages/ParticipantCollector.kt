/*
 * Turns each UserCore from the upstream flow into a ParticipantState and forwards it to the
 * wrapped collector; the display name comes from the view model's userNameFormatter and the avatar
 * URL from the user's profile.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.domain.model.user.UserCore
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantCollector(
    private val collector: FlowCollector<ParticipantState>,
    private val model: ChatMessagesViewModel
) : FlowCollector<UserCore> {
    /**
     * The avatar opens the profile only while the account is not deleted.
     */
    override suspend fun emit(value: UserCore) {
        collector.emit(
            ParticipantState(
                participantFullName = model.userNameFormatter.format(value),
                participantAvatarUrl = value.profile.avatarUrl,
                isParticipantAvatarClickable = !value.isDeleted
            )
        )
    }
}
