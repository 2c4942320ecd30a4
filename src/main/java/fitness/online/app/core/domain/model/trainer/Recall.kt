/*
 * Immutable record of one user's recall for a trainer, with an integer rating, optional text and
 * nullable timestamps.
 */
package fitness.online.app.core.domain.model.trainer

import java.time.Instant

data class Recall(
    val id: Long,
    val trainerId: Long,
    val userId: Long,
    val text: String?,
    val rating: Int,
    val number: Int,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
