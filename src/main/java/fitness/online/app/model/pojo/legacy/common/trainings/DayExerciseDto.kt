/*
 * Holds one exercise of a training day as a Gson-mapped object, built from a handbook exercise,
 * from a domain TrainingDayExercise, or from bare ids. Most recommendation getters first resolve
 * activeExerciseId, which asks the active-exercise interactor by id and falls back to
 * post_exercise_id. That id picks the matching entry in alternativeValues; when there is no match,
 * the main recommended_* fields are used. Handbook lookups for equipment and type go through the
 * App singleton entry point, and fill copies every field except id, post_exercise_id and _delete
 * onto another instance.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.App
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.util.orZero
import java.util.Objects
import kotlin.jvm.Transient

@Deprecated("")
class DayExerciseDto {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("training_day_id")
    var training_day_id: Long? = null
    @SerializedName("post_exercise_id")
    var post_exercise_id: Long? = null
    @SerializedName("position")
    var position: Int? = null
    @SerializedName("status")
    var status: String? = null

    @SerializedName("superset")
    var superset = 0
    @SerializedName("set_type")
    var set_type: String? = null
    @SerializedName("weight_type")
    var weight_type: String? = null
    @SerializedName("recommended_repeats")
    private var recommended_repeats: Int? = null
    @SerializedName("recommended_weight_value")
    private var recommended_weight_value: Double? = null
    @SerializedName("recommended_max_weight_percent")
    var recommended_max_weight_percent: Double? = null
    @SerializedName("recommended_sets")
    var recommended_sets: Int? = null
    @SerializedName("sets")
    var sets: Int? = null
    @SerializedName("recommended_pyramid")
    private var recommended_pyramid: MutableList<ExercisePyramidDto>
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("alternative_values")
    var alternativeValues: List<AlternativeValue>? = null

    /**
     * kotlin.jvm.Transient makes this a JVM transient field, which Gson skips by default, so after
     * deserialization it is null until a constructor or fill sets it.
     */
    @Transient
    private var handbookExerciseType: String? = null

    @SerializedName("rest_time")
    var restTime = 0

    @SerializedName("_delete")
    private var _delete = false

    /**
     * Builds a new, unsaved entry: there is no id or training day, sets start at 0, and the rest
     * time defaults to 120 seconds.
     */
    constructor(handbookExercise: HandbookExercise) {
        recommended_pyramid = mutableListOf()
        id = null
        post_exercise_id = handbookExercise.id
        handbookExerciseType = handbookExercise.exerciseType.value
        sets = 0
        restTime = 120
    }

    constructor(dayExercise: TrainingDayExercise) {
        recommended_pyramid = mutableListOf()
        // Negative domain ids are stored as null, so -1 becomes null while 5 stays 5.
        id = dayExercise.id.value.takeIf { it >= 0 }
        training_day_id = dayExercise.trainingDayId
        post_exercise_id = dayExercise.originalHandbookExerciseId
        position = dayExercise.position
        status = dayExercise.status.stringValue
        // A missing superset id becomes 0, which isSuperset treats as not in a superset.
        superset = dayExercise.supersetId.orZero()
        set_type = dayExercise.setType.stringValue
        // UNKNOWN is stored as null rather than as its string, so
        // recommendedWeightValueIfWeightTypeInKg never matches it.
        weight_type = when (dayExercise.weightType) {
            TrainingDayExerciseWeightType.UNKNOWN -> null
            else -> dayExercise.weightType.stringValue
        }
        recommended_repeats = dayExercise.mainRecommendedRepeats
        recommended_weight_value = dayExercise.mainRecommendedWeightOrPulse?.toDouble()
        recommended_max_weight_percent = dayExercise.mainRecommendedMaxWeightPercent?.toDouble()
        recommended_sets = dayExercise.mainRecommendedSetsCount
        sets = dayExercise.mainCardioSetsCount
        recommended_pyramid = mutableListOf()
        comment = dayExercise.comment
        alternativeValues = dayExercise.altServerRecommendations.map { rec ->
            AlternativeValue().apply {
                id = rec.alternativeExerciseId
                recommendedWeightValue = rec.alternativeWeight
                recommendedRepeats = rec.alternativeRepeats
                // A null alternative pyramid becomes an empty list, and each step's weight is
                // widened to Double.
                recommendedPyramid = (rec.alternativePyramid ?: emptyList()).map {
                    ExercisePyramid(it.repeats, it.weight.toDouble())
                }.toMutableList()
            }
        }
        recommended_pyramid = dayExercise.mainRecommendedPyramid.map {
            ExercisePyramidDto(it)
        }.toMutableList()
        handbookExerciseType = dayExercise.handbookExerciseType
        restTime = dayExercise.restTime.restTimeSec
    }

    constructor(id: Long?, post_exercise_id: Long?) {
        recommended_pyramid = mutableListOf()
        this.id = id
        this.post_exercise_id = post_exercise_id
    }

    /**
     * Each access repeats a blocking interactor lookup when id is set. It returns the replacement
     * exercise's id if one is active, otherwise post_exercise_id, which may be null.
     */
    private val activeExerciseId: Long?
        get() {
            id?.let { trainingDayExerciseId ->
                App.singletonEntryPoint
                    .activeTrainingDayExerciseInteractor()
                    .getActiveExerciseByIdBlocking(trainingDayExerciseId)
                    ?.activeExerciseId
                    ?.let { return it }
            }
            return post_exercise_id
        }

    fun isSuperset(): Boolean {
        return superset != 0
    }

    val equipmentType: Int?
        @Deprecated("")
        get() {
            // Returns null when there is no active id, when the handbook has no such exercise
            // (Optional.orElse(null)), or when its equipmentType is null.
            activeExerciseId?.let { activeExerciseId ->
                App.singletonEntryPoint
                    .handbookRepositoryJava()
                    .getExercise(activeExerciseId)
                    .orElse(null)
                    ?.equipmentType
                    ?.let { return it.toInt() }
            }
            return null
        }

    @Deprecated("")
    fun getHandbookExerciseType(): HandbookExerciseType = activeExerciseId?.let {
        App.singletonEntryPoint.handbookRepositoryJava().getExercise(it).orElse(null)
    }?.exerciseType ?: HandbookExerciseType.fromValue(
        handbookExerciseType
            ?: throw IllegalArgumentException("Can't defined handbookExerciseType no id to fetch from"),
    )

    /**
     * Null, zero and negative counts all count as unset.
     */
    fun isSetsSet(): Boolean = sets?.let { it > 0 } ?: false

    fun isRecommendedSetsSet(): Boolean = recommended_sets?.let { it > 0 } ?: false

    @Deprecated("")
    fun getRecommendedRepeats(): Int? = getRecommendedRepeats(activeExerciseId)

    @Deprecated("")
    fun getRecommendedRepeats(postExerciseId: Long?): Int? {
        // With no alternatives or no id, the main value is used. Otherwise the first alternative
        // with that id supplies the repeats. For example, with alternatives [{id 7, repeats 10}],
        // id 7 gives 10, while id 8, or id 7 with null repeats, gives recommended_repeats.
        if (alternativeValues.isNullOrEmpty() || postExerciseId == null) {
            return recommended_repeats
        }
        return alternativeValues
            ?.firstOrNull { it.id == postExerciseId }
            ?.recommendedRepeats
            ?: recommended_repeats
    }

    /**
     * Возвращает хрень, которая может означать как вес так и пульс
     */
    var recommendedWeightValue: Double?
        @Deprecated("")
        get() {
            if (alternativeValues.isNullOrEmpty()) {
                return recommended_weight_value
            }

            // Unlike repeats, a matching alternative whose weight is null yields null here instead
            // of falling back to the main value.
            val activeExerciseId = activeExerciseId ?: return recommended_weight_value
            val value = alternativeValues?.firstOrNull { it.id == activeExerciseId } ?: return recommended_weight_value
            return value.recommendedWeightValue?.toDouble()
        }
        set(weight) {
            // Only the main value is written; alternative values are left untouched, so the getter
            // can still return an alternative's weight.
            recommended_weight_value = weight
        }

    val recommendedWeightValueIfWeightTypeInKg: Double?
        get() = recommendedWeightValue.takeIf {
            weight_type == TrainingDayExerciseWeightType.IN_KG.stringValue
        }

    val idLong: TrainingDayExerciseId?
        get() = id?.let(::TrainingDayExerciseId)

    // Пульс хранится в recommended_weight_value как max * 1000 + min
    fun getMaxPulse(): Int? {
        try {
            // Reads only the main field and ignores alternatives. For example, 180120 gives 180. A
            // null field throws a NullPointerException that is caught, so the result is null.
            return recommended_weight_value!!.toInt() / 1000
        } catch (ignored: Exception) {
        }

        return null
    }

    fun getMinPulse(): Int? {
        try {
            // For example, 180120 % 1000 gives 120.
            return recommended_weight_value!!.toInt() % 1000
        } catch (ignored: Exception) {
        }

        return null
    }

    @Deprecated("")
    fun getRecommendedPyramids(): List<ExercisePyramidDto> {
        return getRecommendedPyramids(activeExerciseId)
    }

    @Deprecated("")
    fun getRecommendedPyramids(postExerciseId: Long?): List<ExercisePyramidDto> {
        // Only the first alternative with a matching id is considered. If its pyramid is null or
        // empty, the loop breaks and the main pyramid is returned instead.
        if (alternativeValues.isNullOrEmpty() || postExerciseId == null) {
            return recommended_pyramid
        }
        for (value in alternativeValues!!) {
            if (value.id == postExerciseId) {
                val pyramid = value.recommendedPyramid
                if (!pyramid.isNullOrEmpty()) {
                    val dtoList: MutableList<ExercisePyramidDto> = mutableListOf()
                    for (exercisePyramid in pyramid) {
                        // A new list is built, so the caller never receives the alternative's own
                        // list.
                        dtoList.add(ExercisePyramidDto(exercisePyramid))
                    }
                    return dtoList
                }
                break
            }
        }
        return recommended_pyramid
    }

    /**
     * These raw accessors bypass active-exercise and alternative resolution and return the stored
     * main fields as they are.
     */
    internal fun rawHandbookExerciseType(): String? {
        return handbookExerciseType
    }

    internal fun rawRecommendedRepeats(): Int? {
        return recommended_repeats
    }

    internal fun rawRecommendedPyramid(): List<ExercisePyramidDto> {
        // Returns the same MutableList object that the field holds, typed only as List.
        return recommended_pyramid
    }

    internal fun rawRecommendedWeightValue(): Double? {
        return recommended_weight_value
    }

    fun isDeleted(): Boolean {
        return _delete
    }

    fun setDelete(delete: Boolean) {
        _delete = delete
    }

    fun setRecommended_repeats(repeats: Int) {
        recommended_repeats = repeats
    }

    fun setDefaultRestTime() {
        restTime = 120
    }

    fun setRecommendedPyramid(recommendedPyramid: List<ExercisePyramidDto>) {
        // Replaces the field with a new mutable copy, so later changes to the argument do not
        // affect this object.
        this.recommended_pyramid = recommendedPyramid.toMutableList()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DayExerciseDto) return false
        val that = o
        // Compares every stored field, including the transient type and the delete flag. Lists are
        // compared by content through List.equals.
        return superset == that.superset && restTime == that.restTime && _delete == (that._delete) && id == that.id && training_day_id == that.training_day_id && post_exercise_id == that.post_exercise_id && position == that.position && status == that.status && comment == that.comment && set_type == that.set_type && weight_type == that.weight_type && recommended_repeats == that.recommended_repeats && recommended_weight_value == that.recommended_weight_value && recommended_max_weight_percent == that.recommended_max_weight_percent && recommended_sets == that.recommended_sets && sets == that.sets && handbookExerciseType == that.handbookExerciseType && recommended_pyramid == that.recommended_pyramid && alternativeValues == that.alternativeValues
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal objects always get equal hashes.
        return Objects.hash(
            id,
            training_day_id,
            post_exercise_id,
            position,
            status,
            comment,
            superset,
            set_type,
            weight_type,
            recommended_repeats,
            recommended_weight_value,
            recommended_max_weight_percent,
            recommended_sets,
            sets,
            handbookExerciseType,
            restTime,
            recommended_pyramid,
            _delete,
            alternativeValues,
        )
    }

    /**
     * Copies from this object into dto, not the other way around. The alternativeValues and
     * recommended_pyramid lists are assigned by reference, so both objects then share them.
     */
    fun fill(dto: DayExerciseDto) {
        dto.training_day_id = training_day_id
        dto.position = position
        dto.status = status
        dto.comment = comment
        dto.superset = superset
        dto.set_type = set_type
        dto.weight_type = weight_type
        dto.recommended_repeats = recommended_repeats
        dto.recommended_weight_value = recommended_weight_value
        dto.recommended_max_weight_percent = recommended_max_weight_percent
        dto.recommended_sets = recommended_sets
        dto.sets = sets
        dto.handbookExerciseType = handbookExerciseType
        dto.alternativeValues = alternativeValues
        dto.restTime = restTime
        dto.recommended_pyramid = recommended_pyramid
    }

}
