/*
 * Holds one advice entry linked to a course by courseId, with an optional body and optional
 * timestamps.
 */
package fitness.online.app.core.domain.model.training.advice

import java.time.Instant

data class TrainingAdvice(
    val id: Long,
    val courseId: Long,
    val title: String,
    val body: String?,
    val type: TrainingAdviceType,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
