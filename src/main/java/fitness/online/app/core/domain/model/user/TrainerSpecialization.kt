/*
 * Trainer specialization entry pairing a numeric id with its name.
 */
package fitness.online.app.core.domain.model.user

data class TrainerSpecialization(
    val id: Long,
    val name: String,
)
