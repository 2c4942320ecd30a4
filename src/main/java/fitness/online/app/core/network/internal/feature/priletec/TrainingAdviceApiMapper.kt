/*
 * Converts training advice records into domain TrainingAdvice objects, parsing timestamp strings
 * with the injected InstantStringConverter. The list overload maps each element through the
 * single-item version.
 */
package fitness.online.app.core.network.internal.feature.priletec

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType

internal class TrainingAdviceApiMapper(
    private val instantStringConverter: InstantStringConverter,
) {

    /**
     * A null title becomes an empty string, while body stays nullable. The type id goes to
     * TrainingAdviceType.fromValue even when type_id is missing and null.
     */
    fun mapToDomain(advice: TrainingAdviceDto): TrainingAdvice = with(advice) {
        TrainingAdvice(
            id = id,
            courseId = courseId,
            title = title.orEmpty(),
            body = body,
            type = TrainingAdviceType.fromValue(typeId),
            createdAt = instantStringConverter.fromStringToInstant(createdAt),
            updatedAt = instantStringConverter.fromStringToInstant(updatedAt),
        )
    }

    fun mapToDomain(advices: List<TrainingAdviceDto>): List<TrainingAdvice> {
        return advices.map { advice -> mapToDomain(advice) }
    }
}
