/*
 * Converts training day DTOs into domain TrainingDay objects, turning status and skip-state values
 * into enums through their fromValue functions and timestamp strings into instants through the
 * injected converter. The list overload applies the single-item mapping to each element in order.
 * A separate function finds the newest updatedAt among DTOs by comparing parsed instants, yet
 * returns the original string.
 */
package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.model.pojo.realm.common.trainings.TrainingDayDto

class TrainingDaysApiMapper(
    private val instantStringConverter: InstantStringConverter,
) {

    fun mapToDomain(trainingDayDto: TrainingDayDto): TrainingDay =
        trainingDayDto.run {
            TrainingDay(
                id = id,
                courseId = courseId,
                status = TrainingDayStatus.fromValue(status),
                title = title,
                isLocked = isLocked,
                isReadyToUnlock = isReadyToUnlock,
                completePercent = completePercent,
                unlockedAt = instantStringConverter.fromStringToInstant(unlockedAt),
                position = position,
                estimatedDurationSecs = estimatedDuration,
                skipState = TrainingDaySkipState.fromValue(skipState),
                skipUnlockedAt = instantStringConverter.fromStringToInstant(skipUnlockedAt),
                progressResetAt = instantStringConverter.fromStringToInstant(progressResetAt),
            )
        }

    fun mapToDomain(trainingDays: List<TrainingDayDto>): List<TrainingDay> =
        trainingDays.map { mapToDomain(it) }

    /**
     * DTOs whose updatedAt is null, or for which the converter returns null, are skipped; pairing
     * each raw string with its instant lets the comparison use time while the caller gets the
     * exact text. An empty list or no parseable values yields null.
     */
    fun mapToLatestUpdatedAt(trainingDays: List<TrainingDayDto>): String? =
        trainingDays
            .mapNotNull { dto ->
                dto.updatedAt
                    ?.let { updatedAt -> instantStringConverter.fromStringToInstant(updatedAt)?.let { updatedAt to it } }
            }
            .maxByOrNull { it.second }
            ?.first
}
