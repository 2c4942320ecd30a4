package fitness.online.app.model.api.courses.days

import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.model.api.courses.CoursesApiMapper
import fitness.online.app.model.api.courses.ExerciseCompletedSetsApiMapper
import fitness.online.app.model.api.template.TemplatesApiMapper
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayResponseDto
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesApiMapper

class TrainingDayCourseApiMapper(
    private val exercisesApiMapper: TrainingDayExercisesApiMapper,
    private val trainingDaysApiMapper: TrainingDaysApiMapper,
    private val completedSetsApiMapper: ExerciseCompletedSetsApiMapper,
    private val templateApiMapper: TemplatesApiMapper,
    private val courseApiMapper: CoursesApiMapper
) {

    /**
     * A null trainingDays is passed as an empty list, so the days mapper decides the result when
     * no days are present.
     */
    fun mapToLatestUpdatedAt(dto: TrainingDayResponseDto): String? {
        return trainingDaysApiMapper.mapToLatestUpdatedAt(
            dto.trainingDays.orEmpty()
        )
    }

    /**
     * courseId comes from the caller, so it is set even when the response has no course object.
     */
    fun toDomain(courseId: Long, dto: TrainingDayResponseDto): TrainingDayCourse {
        val exercises = exercisesApiMapper.mapToDomain(dto.exercises.orEmpty())
        val days = trainingDaysApiMapper.mapToDomain(dto.trainingDays.orEmpty())
        val completedSets = completedSetsApiMapper.mapToDomain(dto.completedSets.orEmpty())
        // Each of these three stays null when its DTO field is null, while the list fields above
        // never become null.
        val day = dto.trainingDay?.let(trainingDaysApiMapper::mapToDomain)
        val template = dto.trainingTemplate?.let(templateApiMapper::mapToDomain)
        val course = dto.course?.let(courseApiMapper::mapToDomain)
        return TrainingDayCourse(
            courseId = courseId,
            trainingCourse = course,
            exercises = exercises,
            trainingDays = days,
            completedSets = completedSets,
            trainingDay = day,
            trainingTemplate = template
        )
    }

    /**
     * Use this when the response carries its own course, because the id is taken from it.
     */
    fun toDomain(dto: TrainingDayResponseDto): TrainingDayCourse {
        val course = dto.course?.let(courseApiMapper::mapToDomain)
        // If dto.course is null, both courseId and trainingCourse end up null.
        val courseId = course?.id
        val exercises = exercisesApiMapper.mapToDomain(dto.exercises.orEmpty())
        val days = trainingDaysApiMapper.mapToDomain(dto.trainingDays.orEmpty())
        val completedSets = completedSetsApiMapper.mapToDomain(dto.completedSets.orEmpty())
        val day = dto.trainingDay?.let(trainingDaysApiMapper::mapToDomain)
        val template = dto.trainingTemplate?.let(templateApiMapper::mapToDomain)
        return TrainingDayCourse(
            courseId = courseId,
            trainingCourse = dto.course?.let(courseApiMapper::mapToDomain),
            exercises = exercises,
            trainingDays = days,
            completedSets = completedSets,
            trainingDay = day,
            trainingTemplate = template
        )
    }
}
