/*
 * Holds a participant's display name, optional avatar URL, and whether the avatar is clickable.
 */
package fitness.online.app.chat.ui.messages

data class ParticipantState(
    val participantFullName: String,
    val participantAvatarUrl: String?,
    val isParticipantAvatarClickable: Boolean,
)
