/*
 * Represents the active user's vacation as exactly one of three states: disabled, being updated,
 * or active with its vacation data.
 */
package fitness.online.app.activity.main.fragment.vacation.domain

import fitness.online.app.core.domain.model.user.ActiveUserVacation

sealed interface ActiveUserVacationState {
    data object VacationDisabled : ActiveUserVacationState
    data object VacationUpdating : ActiveUserVacationState
    data class VacationActive(val vacation: ActiveUserVacation) : ActiveUserVacationState
}
