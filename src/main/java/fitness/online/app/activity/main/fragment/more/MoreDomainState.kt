/*
 * Holds one snapshot of what the More section's domain layer reports: the guest, filled and
 * trainer flags, the active user, the social profile, the vacation and app-update states, and a
 * commit hash.
 */
package fitness.online.app.activity.main.fragment.more

import fitness.online.app.activity.main.fragment.vacation.domain.ActiveUserVacationState
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfile

/**
 * socialProfile and commitHash are the only fields that may be null.
 */
data class MoreDomainState(
    val isUserGuest: Boolean,
    val isUserFilled: Boolean,
    val isTrainer: Boolean,
    val user: UserV2,
    val socialProfile: ActiveUserSocialProfile?,
    val vacationState: ActiveUserVacationState,
    val appUpdateState: UpdateAppState,
    val commitHash: String?
)
