/*
 * Converts completed exercise sets between API DTOs and the domain model: server DTOs into domain
 * sets, and domain sets into DTOs for pending uploads and for patches. The domain and patch
 * mappings turn a blank comment into null, while the pending mapping sends an empty string in
 * place of a null comment. Pending mapping takes each set paired with its handbook exercise type
 * and drops any pair whose type is null, so the list overload can return fewer items than it was
 * given.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.ExerciseCompletedSetDto
import fitness.online.app.model.pojo.legacy.common.trainings.PatchExerciseCompletedSetDto
import fitness.online.app.model.pojo.legacy.common.trainings.PendingExerciseCompletedSetDto

class ExerciseCompletedSetsApiMapper {

    fun mapToDomain(dto: ExerciseCompletedSetDto): ExerciseCompletedSet {
        return ExerciseCompletedSet(
            id = dto.id,
            courseId = dto.courseId,
            dayExerciseId = dto.dayExerciseId,
            completedHandbookExerciseId = dto.handbookExerciseId,
            completedAt = dto.completedAt,
            completedRepeats = dto.completedRepeats,
            completedRawValue = dto.completedRawValue,
            comment = dto
                .comment
                .takeIf { comment: String? ->
                    !comment.isNullOrBlank()
                },
            completedSetUuid = dto.completedSetUuid,
            workoutUuid = dto.workoutUuid
        )
    }

    fun mapToDomain(dtos: List<ExerciseCompletedSetDto>): List<ExerciseCompletedSet> = dtos.map(::mapToDomain)

    fun mapToDtoPending(
        domain: Map.Entry<ExerciseCompletedSet, HandbookExerciseType?>
    ): PendingExerciseCompletedSetDto? {
        val set = domain.key
        // A set with no known type yields null, and the map overload below skips it through
        // mapNotNull.
        val type = domain.value ?: return null

        return PendingExerciseCompletedSetDto(
            courseId = set.courseId,
            dayExerciseId = set.dayExerciseId,
            handbookExerciseId = set.completedHandbookExerciseId,
            completedAt = set.completedAt,
            repeats = set.completedRepeats,
            creationGuid = set.completedSetUuid.toString(),
            rawValue = set.completedRawValue,
            comment = set.comment ?: "",
            exerciseType = if (type == HandbookExerciseType.CARDIO) {
                // Only CARDIO is sent as 2; every other type is sent as 0.
                2
            } else {
                0
            },
            workoutUuid = set.workoutUuid,
        )
    }

    fun mapToDtoPending(domain: Map<ExerciseCompletedSet, HandbookExerciseType?>): List<PendingExerciseCompletedSetDto> {
        return domain
            .mapNotNull {
                mapToDtoPending(it)
            }
    }

    /**
     * Unlike the pending DTO, the patch carries the set's id and its uuid, and it sends null
     * rather than an empty string when the comment is blank.
     */
    fun mapToPatchDto(domain: ExerciseCompletedSet): PatchExerciseCompletedSetDto {
        return PatchExerciseCompletedSetDto(
            id = domain.id,
            courseId = domain.courseId,
            dayExerciseId = domain.dayExerciseId,
            handbookExerciseId = domain.completedHandbookExerciseId,
            completedAt = domain.completedAt,
            completedRepeats = domain.completedRepeats,
            completedRawValue = domain.completedRawValue,
            comment = domain.comment
                .takeIf { comment: String? ->
                    !comment.isNullOrBlank()
                },
            completedSetUuid = domain.completedSetUuid,
            workoutUuid = domain.workoutUuid
        )
    }

}
