package fitness.online.app.database.data.training.exercise.entities

/**
 * [TrainingDayExerciseEntity] together with its [ExerciseAltRecommendationsEntity] list.
 */
data class TrainingDayExerciseWithAltRecommendationsJoin(
    val dayExercise             : TrainingDayExerciseEntity,
    val altRecommendations: List<ExerciseAltRecommendationsEntity>
)
