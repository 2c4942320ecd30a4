/*
 * Payment method record linked to its owner by user id, with optional text fields and timestamps.
 */
package fitness.online.app.core.domain.model.user

import java.time.Instant

data class PaymentMethod(
    val id: Long,
    val title: String?,
    val details: String?,
    val ownerUserId: Long,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
