/*
 * Builds the list of handbook exercise ids that a training-day exercise may be switched to,
 * starting with its original id and adding the handbook's alternatives. An alternative is dropped
 * if it is already the original of a non-cardio published exercise on the same day. For a course
 * whose template is not a gym location, an alternative is also kept only when it is tagged for
 * home and fits the template's equipment setting. hasAlternativeExercises reuses this list and
 * asks whether it holds anything besides the original.
 */
package fitness.online.app.data.repository.training

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.handbook.domain.model.HandbookTagId
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository

class AlternativeExercisesInteractor(
    private val handbookRepository: HandbookRepository,
    private val dayExercisesRepository: TrainingDayExercisesRepository,
) {

    suspend fun getAvailableNextExerciseIds(
        course: TrainingCourse,
        dayExercise: TrainingDayExercise,
    ): List<Long> {
        val originalId = dayExercise.originalHandbookExerciseId

        val handbookExercise = handbookRepository.getExercise(originalId)

        val alternativeIds = handbookExercise?.alternativeIds.orEmpty()

        // With no alternatives, or no handbook entry for the original, only the original comes
        // back, so hasAlternativeExercises is false.
        if (alternativeIds.isEmpty()) return listOf(originalId)

        val filteredAlternativeIds = alternativeIds
            .filterAlternativesByOriginalExercises(dayExercise)
            .filterAlternativesByFilterTag(course)

        // The original always stays first, and distinct drops it if the handbook lists it among
        // its own alternatives.
        return (listOf(originalId) + filteredAlternativeIds).distinct()
    }

    suspend fun hasAlternativeExercises(
        course: TrainingCourse,
        dayExercise: TrainingDayExercise,
    ): Boolean {
        // Ids are distinct, so two or more means at least one choice other than the original.
        return getAvailableNextExerciseIds(course, dayExercise).count() >= 2
    }

    private suspend fun List<Long>.filterAlternativesByOriginalExercises(
        dayExercise: TrainingDayExercise,
    ): List<Long> {
        val trainingDayId = dayExercise.trainingDayId

        val originalIds = dayExercisesRepository
            .getPublishedExercisesByDay(trainingDayId)
            .filter { exercise ->
                val type = handbookRepository.getExercise(exercise.originalHandbookExerciseId)?.exerciseType

                // Exercises with no handbook entry or of cardio type are not counted, so their ids
                // stay selectable as alternatives.
                type != null && type != HandbookExerciseType.CARDIO
            }.map(TrainingDayExercise::originalHandbookExerciseId)

        return filterNot(originalIds::contains)
    }

    private suspend fun List<Long>.filterAlternativesByFilterTag(
        course: TrainingCourse,
    ): List<Long> {
        return filter lit@ { id ->
            val template = course.template

            // With no template or a gym location, every alternative passes.
            if (template == null || template.isGymLocation) return@lit true

            val handbookExercise = handbookRepository.getExercise(id)
            val filterTagIds = handbookExercise?.filterTagIds.orEmpty()
            val isHomeExercise = HandbookTagId.LOCATION_HOME.id in filterTagIds
            val isEquipmentWithExercise = HandbookTagId.EQUIPMENT_WITH.id in filterTagIds

            // Example without equipment: home-tagged and equipment-free is kept, home-tagged with
            // equipment is dropped, and untagged is dropped.
            isHomeExercise && (template.withEquipment || isEquipmentWithExercise.not())
        }
    }
}
