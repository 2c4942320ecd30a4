/*
 * Converts completed-set records between the domain layer and the database layer in both
 * directions. A single set is mapped field by field. A pending set wraps a new set, an optional
 * old set and an action. The list overloads map each element with the single-item mapper. The only
 * value that changes shape is the day-exercise id: it is a TrainingDayExerciseId wrapper in the
 * domain model and a plain Long in the entity.
 */
package fitness.online.app.database.data.training.completedSets

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingExerciseCompletedSet
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity
import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity

/**
 * Holds no state, so one instance can be shared by any number of callers. Every method returns new
 * objects and leaves its input unchanged.
 */
internal class ExerciseCompletedSetsEntityMapper() {

    /*Mapping domain to entity*/
    fun mapToEntity(domain: PendingExerciseCompletedSet):PendingExerciseCompletedSetEntity{
        // The new set and the old set go through the same single-set mapper. A null oldSet stays
        // null because of ?.let, so an action that has no previous version keeps oldCompletedSet
        // empty.
        return PendingExerciseCompletedSetEntity(
            pendingCompletedSet = mapToEntity(domain.set),
            oldCompletedSet = domain.oldSet?.let { mapToEntity(it) },
            action = domain.action
        )
    }

    /**
     * Keeps the order and size of the list, so an empty list maps to an empty list.
     */
    fun mapToEntity(domain: List<ExerciseCompletedSet>): List<ExerciseCompletedSetEntity>{
        return domain.map {
            mapToEntity(it)
        }
    }

    /**
     * dayExerciseId.value unwraps the TrainingDayExerciseId into the Long the entity stores. All
     * other fields are copied unchanged under the same names.
     */
    fun mapToEntity(domain: ExerciseCompletedSet):ExerciseCompletedSetEntity{
        return ExerciseCompletedSetEntity(
            id = domain.id,
            completedSetUuid = domain.completedSetUuid,
            courseId = domain.courseId,
            dayExerciseId = domain.dayExerciseId.value,
            completedHandbookExerciseId = domain.completedHandbookExerciseId,
            completedAt = domain.completedAt,
            completedRepeats = domain.completedRepeats,
            completedRawValue = domain.completedRawValue,
            comment = domain.comment,
            workoutUuid = domain.workoutUuid
        )
    }

    /*Mapping entity to domain*/
    fun mapToDomain(entity: PendingExerciseCompletedSetEntity): PendingExerciseCompletedSet{
        return PendingExerciseCompletedSet(
            set = mapToDomain(entity.pendingCompletedSet),
            oldSet = entity.oldCompletedSet?.let { mapToDomain(it) },
            action = entity.action
        )
    }
    /**
     * This overload and mapToDomainList both take a List. On the JVM the two would have the same
     * erased signature, which is why the second one needs a different name.
     */
    fun mapToDomain(entities:List<PendingExerciseCompletedSetEntity>):List<PendingExerciseCompletedSet>{
        return entities.map {
            mapToDomain(it)
        }
    }

    fun mapToDomainList(entities: List<ExerciseCompletedSetEntity>): List<ExerciseCompletedSet> {
        return entities.map {
            mapToDomain(it)
        }
    }

    /**
     * Wraps the stored Long back into TrainingDayExerciseId. This makes the method the inverse of
     * mapToEntity for a single set, so a round trip returns an equal set.
     */
    fun mapToDomain(entity: ExerciseCompletedSetEntity): ExerciseCompletedSet {
        return ExerciseCompletedSet(
            id = entity.id,
            courseId = entity.courseId,
            dayExerciseId = TrainingDayExerciseId(entity.dayExerciseId),
            completedHandbookExerciseId = entity.completedHandbookExerciseId,
            completedSetUuid = entity.completedSetUuid,
            completedAt = entity.completedAt,
            completedRepeats = entity.completedRepeats,
            completedRawValue = entity.completedRawValue,
            comment = entity.comment,
            workoutUuid = entity.workoutUuid
        )
    }


}
