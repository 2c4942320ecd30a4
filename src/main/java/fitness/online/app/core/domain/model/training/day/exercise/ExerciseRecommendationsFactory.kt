/*
 * Turns raw, mostly nullable recommendation fields into one ExerciseRecommendations variant.
 * create picks the variant by the handbook type string and hands power types to
 * createPowerRecommendation, which then chooses by weight type. Missing counts become zero and
 * unusable weights become null. Any unknown type raises an error, which create's runCatching turns
 * into a null result, so callers of create get either a value or null.
 */
package fitness.online.app.core.domain.model.training.day.exercise

object ExerciseRecommendationsFactory {

    /**
     * Throws through error() when type is null or is neither IN_KG nor IN_PERCENT; a direct caller
     * must handle that exception.
     */
    fun createPowerRecommendation(
        type: TrainingDayExerciseWeightType?,
        sets: Int?,
        repeats: Int?,
        weightKg: Float?,
        percentOfMax: Float?,
        pyramidSteps: List<ExercisePyramidEntry>?,
        altRecommendations: List<ExerciseAltRecommendations>,
    ): ExerciseRecommendations {
        when (type) {
            // Null sets, repeats or weight fall back to zero; for example sets=null, repeats=8 and
            // weight=60 give PowerLinear(0, 8, 60f, [], alts).
            TrainingDayExerciseWeightType.IN_KG -> return ExerciseRecommendations.PowerLinear(
                sets = sets ?: 0,
                repeats = repeats ?: 0,
                weightKg = weightKg ?: 0f,
                pyramidSteps = pyramidSteps ?: emptyList(),
                altRecommendations = altRecommendations
            )

            // Here weightKg is ignored and percentOfMax is used instead, defaulting to 0f.
            TrainingDayExerciseWeightType.IN_PERCENT -> return ExerciseRecommendations.PowerByKgPercentage(
                sets = sets ?: 0,
                repeats = repeats ?: 0,
                percentOfMax = percentOfMax ?: 0f,
                pyramidSteps = pyramidSteps ?: emptyList(),
                altRecommendations = altRecommendations
            )

            else -> error("Unknown weight type for power exercise: $type")
        }
    }

    fun create(
        handbookExerciseType: String?,
        //general part
        weightType: TrainingDayExerciseWeightType?,
        recommendedSets: Int?,
        recommendedRepeats: Int?,
        recommendedWeightValue: Float?,
        recommendedMaxWeightPercent: Float?,
        recommendedPyramid: List<ExercisePyramidEntry>?,
        //special part
        cardioSets: Int?,
        //alternative part
        altRecommendations: List<ExerciseAltRecommendations>
    ): ExerciseRecommendations? =
        runCatching {

            when (handbookExerciseType) {
                "power" -> {
                    createPowerRecommendation(
                        type = weightType,
                        sets = recommendedSets,
                        repeats = recommendedRepeats,
                        weightKg = recommendedWeightValue,
                        percentOfMax = recommendedMaxWeightPercent,
                        pyramidSteps = recommendedPyramid ?: emptyList(),
                        altRecommendations = altRecommendations
                    )
                }

                "cardio" -> {
                    // Cardio reuses recommendedSets as minutes. A cardioSets of 0 or less becomes
                    // null, so cardioSets=0 yields intervalSets=null while 3 stays 3.
                    ExerciseRecommendations.Cardio(
                        durationMinutes = recommendedSets,
                        intervalSets = if (cardioSets != null && cardioSets > 0) cardioSets else null
                    )
                }

                "functional_seconds" -> {
                    // recommendedRepeats is read as seconds here. A weight of 0f or below becomes
                    // null, the same rule used for functional_repeats.
                    ExerciseRecommendations.FunctionalSeconds(
                        sets = recommendedSets ?: 0,
                        durationSeconds = recommendedRepeats ?: 0,
                        weightKg = if (recommendedWeightValue != null && recommendedWeightValue > 0f)
                            recommendedWeightValue else null
                    )
                }

                "functional_repeats" -> {
                    ExerciseRecommendations.FunctionalRepeats(
                        sets = recommendedSets ?: 0,
                        repeats = recommendedRepeats ?: 0,
                        weightKg = if (recommendedWeightValue != null && recommendedWeightValue > 0f)
                            recommendedWeightValue else null
                    )
                }

                else -> {
                    // Also reached for a null type string; the exception is caught below, and
                    // create returns null.
                    error("Unknown handbook type: $handbookExerciseType")
                }
            }
        }.getOrNull()



}
