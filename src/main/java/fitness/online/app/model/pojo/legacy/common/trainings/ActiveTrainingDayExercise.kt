/*
 * Works out which exercise is active for one training-day exercise slot, and which pyramid,
 * repeats and weight or pulse apply to it. The choice is made once, at construction. If the active
 * id equals the original handbook id, the original's recommendations are used. Otherwise a server
 * alternative with that id is used, or a local one built from the original's values. Properties
 * are initialized in declaration order, so isOriginalExerciseActive and altActiveExercise must
 * stay above the properties that read them.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.model.pojo.realm.common.trainings.TrainingDayAltExercise
import fitness.online.app.App
import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import timber.log.Timber
import kotlin.math.roundToInt

data class ActiveTrainingDayExercise(
    val originalExercise: TrainingDayExercise,
    val activeExerciseId: Long,
    val activeHandbookExercise: HandbookExercise?,
    val altServerExercises: List<TrainingDayAltExercise>,
) {

    val isOriginalExerciseActive = activeExerciseId == originalExercise.originalHandbookExerciseId

    /**
     * When no server alternative matches, a warning is logged and a locally built alternative is
     * used instead, so this is null only when the original exercise is active.
     */
    private val altActiveExercise: TrainingDayAltExercise? = if (isOriginalExerciseActive) null else {
        altServerExercises.find {
            it.exerciseId == activeExerciseId
        }.also {
            if (it == null) Timber.w("No ALT exercise from server found for id $activeExerciseId, but expected some, check!")
        } ?: createLocalAlternativeExercise()
    }

    val activeExercisePyramid: List<ExercisePyramidEntry> = when {
        isOriginalExerciseActive -> originalExercise.mainRecommendedPyramid
        // A server alternative may have no pyramid of its own; the original's recommended pyramid
        // is then the fallback.
        altActiveExercise != null -> (altActiveExercise.alternativePyramid ?: originalExercise.mainRecommendedPyramid)
        else -> originalExercise.mainRecommendedPyramid
    }

    /**
     * The sets count always comes from the original exercise, whichever exercise is active.
     */
    val activeExerciseSetsCountOrMinutes: Int = originalExercise.pyramidSetsCount

    val activeExerciseRepeats: Int? = when {
        isOriginalExerciseActive -> originalExercise.mainRecommendedRepeats
        altActiveExercise != null -> altActiveExercise.alternativeRepeats
        else -> null
    }

    val activeExerciseWeightOrPulse: Float? = when {
        isOriginalExerciseActive -> originalExercise.mainRecommendedWeightOrPulse
        altActiveExercise != null -> altActiveExercise.alternativeWeightOrPulse
        else -> null
    }

    /**
     * For an alternative, the type comes from the loaded handbook exercise, and falls back to the
     * original's type when that exercise is null.
     */
    val activeExerciseHandbookType: HandbookExerciseType = when {
        isOriginalExerciseActive -> originalExercise.handbookExerciseTypeEnum()
        else -> activeHandbookExercise?.exerciseType ?: originalExercise.handbookExerciseTypeEnum()
    }

    /**
     * Copies the original's repeats and pyramid. Weight or pulse carries over only when the active
     * handbook exercise is POWER or CARDIO; it is null for other types and when
     * activeHandbookExercise is null.
     */
    private fun createLocalAlternativeExercise(): TrainingDayAltExercise {
        return TrainingDayAltExercise(
            exerciseId = activeExerciseId,
            alternativeWeightOrPulse = if (setOf(
                    HandbookExerciseType.POWER,
                    HandbookExerciseType.CARDIO
                ).contains(activeHandbookExercise?.exerciseType)
            ) originalExercise.mainRecommendedWeightOrPulse else null,
            alternativeRepeats = originalExercise.mainRecommendedRepeats,
            alternativePyramid = originalExercise.mainRecommendedPyramid,
        )
    }

    /**
     * Looks up the original handbook exercise through the app-wide entry point, whichever exercise
     * is currently active.
     */
    suspend fun getOriginalHandbookExercise(): HandbookExercise? {
        return App.singletonEntryPoint.handbookRepository()
            .getExercise(originalExercise.originalHandbookExerciseId)
    }

    // Pulse range is packed as max * 1000 + min
    val maxPulse: Int?
        get() = activeExerciseWeightOrPulse?.roundToInt()?.let { it / 1000 }
    /**
     * Example: 150090.0 rounds to 150090, so maxPulse is 150 and minPulse is 90; both are null
     * when activeExerciseWeightOrPulse is null.
     */
    val minPulse: Int?
        get() = activeExerciseWeightOrPulse?.roundToInt()?.rem(1000)
}
