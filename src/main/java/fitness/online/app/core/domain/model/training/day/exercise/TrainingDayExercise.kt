package fitness.online.app.core.domain.model.training.day.exercise

import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.types.TrainingDayExerciseId
import java.time.Instant
import kotlin.math.roundToInt

/**
 * @property id [TrainingDayExerciseId] - локальный ключ сущности Exercise;
 * @property trainingDayId [ID] - локальный ключ сущности TrainingDay;
 * @property originalHandbookExerciseId - это относится к [HandbookExercise.id]; Это совпадает с сущностью из справочника, с которой связан ExerciseEntity;
 * @property position - позиция упражнения;
 * @property supersetId - идентификатор суперсета (null - не в суперсете);
 * @property setType - тип упражнения;
 * @property weightType - отображаемая единица в блоке "Вес" (только в описании упражнения);
 * @property comment - коммент упражнения;
 * @property mainCardioSetsCount - количество кардиоподходов;
 * @property restTime - время отдыха;
 * @property handbookExerciseType - тип упражнения. Это [HandbookExercise.type];.
 * @property mainRecommendedRepeats - количество повторов / время выполнения (в минутах)
 * @property mainRecommendedWeightOrPulse - вес (или %, если в справочнике фитнес-тренер указал measure=relative) или пульс от и до (в которых хранится отдельно миним и макс)
 * @property mainRecommendedSetsCount - количество подходов в основных рекоммендациях
 * @property mainRecommendedPyramid - пирамида в основных рекоммендациях
 * @property altServerRecommendations - основной источник рекоммендаций упражнения
 * @property recommendations - рекоммендации вручную
 * @property createdAt - время создания сущности
 * @property deletedAt - время удаления сущности
 */
data class TrainingDayExercise(
    val id: TrainingDayExerciseId,
    val trainingDayId: Long,
    val originalHandbookExerciseId: Long,
    val position: Int,
    val status: TrainingDayExerciseStatus,
    val supersetId: Int?,
    val comment: String,
    val setType: TrainingDayExerciseSetType,
    val weightType: TrainingDayExerciseWeightType,
    val mainCardioSetsCount: Int,
    val restTime: ExerciseRestTime,
    val handbookExerciseType: String,
    val mainRecommendedRepeats: Int?,
    val mainRecommendedWeightOrPulse: Float?,
    val mainRecommendedMaxWeightPercent: Float?,
    val mainRecommendedSetsCount: Int?,
    val mainRecommendedPyramid: List<ExercisePyramidEntry>,
    val altServerRecommendations: List<ExerciseAltRecommendations>,
    val recommendations: ExerciseRecommendations?,
    val createdAt: Instant?,
    val deletedAt: Instant?,
) {
    /**
     * Признак того, что упражнение включено в суперсет.
     * Если [supersetId] не указан или равен 0, то упражнение не включено в суперсет.
     */
    val hasSupersetId = supersetId != null && supersetId != 0

    /**
     * Both 0 and 1 give false.
     */
    val hasMultipleCardioSets = mainCardioSetsCount > 1

    /**
     * @return возвращает количество подходов в этом упражнении. В зависимости от [setType] надо возвращать или [mainRecommendedSetsCount]
     * или количество элементов пирамиды.
     */
    val pyramidSetsCount = when {
        // A PYRAMID with an empty pyramid list falls back to mainRecommendedSetsCount, like the
        // other types, and a null count gives 0.
        setType == TrainingDayExerciseSetType.PYRAMID && mainRecommendedPyramid.isNotEmpty() -> mainRecommendedPyramid.count()

        else -> mainRecommendedSetsCount.orZero()
    }

    /**
     * @return [mainRecommendedRepeats] или 0, если не задано
     */
    val repeats = mainRecommendedRepeats.orZero()

    /**
     * @return [mainRecommendedSetsCount] или 0, если не задано
     */
    val setsCount = mainRecommendedSetsCount.orZero()

    /**
     * Only id (reset to -1) and trainingDayId change. Every other field, including status and
     * deletedAt, is carried over, and the lists are shared with the source.
     */
    fun copyAsDraft(trainingDayId: Long) = copy(
        id = TrainingDayExerciseId(-1),
        trainingDayId = trainingDayId,
    )

    /**
     * The pulse range is packed into one number as max * 1000 + min, so 150120 gives maxPulse 150
     * and minPulse 120. A null value stays null, and the result is recomputed on every read.
     */
    val maxPulse get() = mainRecommendedWeightOrPulse?.roundToInt()?.div(1000)

    /**
     * This takes the remainder by 1000, so a minimum can only be recovered when it is below 1000.
     */
    val minPulse get() = mainRecommendedWeightOrPulse?.roundToInt()?.rem(1000)
}
