package fitness.online.app.chat.ui.messages

import fitness.online.app.core.domain.model.user.UserCore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted user into a participant state for the wrapped collector.
 */
internal class ParticipantCollector(
    private val collector: FlowCollector<ParticipantState>,
    private val model: ChatMessagesViewModel
) : FlowCollector<UserCore> {
    /**
     * Online means only that the account is not deleted.
     */
    override suspend fun emit(value: UserCore) {
        collector.emit(
            ParticipantState(
                title = model.userNameFormatter.format(value),
                avatarUrl = value.profile.avatarUrl,
                isOnline = !value.isDeleted
            )
        )
    }
}
