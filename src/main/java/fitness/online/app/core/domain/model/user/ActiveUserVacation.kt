/*
 * Describes one user vacation by its id, its active flag and the instant it ends.
 */
package fitness.online.app.core.domain.model.user

import java.time.Instant

data class ActiveUserVacation(
    val vacationId: Long,
    val isActive: Boolean,
    val activeUntil: Instant,
)
