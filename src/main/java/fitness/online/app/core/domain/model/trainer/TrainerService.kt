/*
 * Describes one service a trainer offers: its TrainerServiceType and enabled and general flags,
 * with price, currency, name, comment and status all as nullable strings and optional creation and
 * update instants.
 */
package fitness.online.app.core.domain.model.trainer

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import java.time.Instant

data class TrainerService(
    val serviceId: Long,
    val price: String?,
    val isEnabled: Boolean,
    val serviceName: String?,
    val serviceType: TrainerServiceType,
    val currency: String?,
    val comment: String?,
    val status: String?,
    val isGeneral: Boolean,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
