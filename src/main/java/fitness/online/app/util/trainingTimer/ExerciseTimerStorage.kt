/*
 * Keeps exercise-timer state as JSON preferences in ClearOnLogoutStorage under three keys: the
 * current timer record, a pending finished exercise, and a map from handbook exercise id to a
 * position of 1 or 2. Private extension mappers convert between ExerciseTimerData and the
 * serialized ExerciseTimerDataPreference on every read and write. Position reads default to 1.
 * Toggling and setting read the whole map, change one entry and write it back.
 */
package fitness.online.app.util.trainingTimer

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.JsonPreference
import fitness.online.app.util.storage.jsonPref
import kotlin.uuid.Uuid

class ExerciseTimerStorage(
    @JvmField val storage: ClearOnLogoutStorage,
) {
    /**
     * Returns null when no record is stored under the last-record key. Otherwise it maps the
     * stored preference back to ExerciseTimerData.
     */
    fun get(): ExerciseTimerData? = storage.getValueOrNull(KEY)?.toTimerData()

    /**
     * Uses its own key, so saving or reading the pending exercise never touches the current timer
     * record.
     */
    fun getPendingFinishedExercise(): ExerciseTimerData? = storage.getValueOrNull(KEY_PENDING)?.toTimerData()

    fun getFunctionalSecondsExercisePosition(exercise: TrainingDayExercise): Int {
        val functionalSecondsPositionById = getFunctionalSecondsPositionById(exercise.originalHandbookExerciseId)
        return functionalSecondsPositionById
    }

    /**
     * Returns 1 for an id with no entry, and also when no map is stored at all.
     */
    fun getFunctionalSecondsPositionById(exerciseId: Long): Int {
        val all: Map<Long, Int> =
            storage.getValueOrNull(KEY_F_SECONDS_POSITION)?.positions ?: emptyMap()

        val currentValue: Int = all.getOrDefault(exerciseId, 1)
        return currentValue
    }

    /**
     * For null data the preference is null too, and it is still passed to setOrRemoveValue.
     */
    fun save(data: ExerciseTimerData?) {
        val preference =
            data?.toPreference()
        storage.setOrRemoveValue(KEY, preference)
    }

    fun savePendingFinishedExercise(data: ExerciseTimerData) {
        storage.setOrRemoveValue(KEY_PENDING, data.toPreference())
    }

    fun setFunctionsSecondsPosition(
        exercise: TrainingDayExercise,
        position: Int,
    ) {
        // The stored map is copied to a mutable one, so an existing entry for the id is replaced
        // rather than duplicated. The whole map is then written back.
        val all: MutableMap<Long, Int> =
            (storage.getValueOrNull(KEY_F_SECONDS_POSITION)?.positions ?: emptyMap()).toMutableMap()
        all.put(exercise.originalHandbookExerciseId, position)
        storage.setValue(KEY_F_SECONDS_POSITION, ExercisePositionsPreference(all))
    }

    /**
     * Only 1 becomes 2; any other value becomes 1. For example, 2 gives 1, and an unusual stored 3
     * also gives 1.
     */
    fun toggleFunctionalSecondsExercisePosition(exercise: TrainingDayExercise) {
        val current: Int = getFunctionalSecondsExercisePosition(exercise)
        val newPosition = if (current == 1) 2 else 1
        setFunctionsSecondsPosition(exercise, newPosition)
    }

    data class ExercisePositionsPreference(
        @SerializedName("positions") val positions: Map<Long, Int>,
    ) : JsonPreference

    /**
     * The SerializedName strings, not the property names, are what stored JSON is matched by.
     * "postExerciseId" feeds activeHandbookExerciseId, so renaming a string stops older records
     * from loading that field.
     */
    data class ExerciseTimerDataPreference(
        @SerializedName("timerStartMomentMillis") val timerStartMomentMillis: Long,
        @SerializedName("dayExerciseId") val dayExerciseId: TrainingDayExerciseId,
        @SerializedName("postExerciseId") val activeHandbookExerciseId: Long,
        @SerializedName("courseId") val courseId: Long,
        @SerializedName("trainingDayId") val trainingDayId: Long,
        @SerializedName("targetTime") val targetTime: Int?,
        @SerializedName("handbookExerciseTitle") val handbookExerciseTitle: String?,
        @SerializedName("isExerciseInProgressTimer") val isExerciseInProgressTimer: Boolean,
        @SerializedName("timerGuid") val timerGuid: Uuid,
        @SerializedName("wasNotificationShown") val wasNotificationShown: Boolean,
    ) : JsonPreference
    /**
     * Arguments are positional, so their order must follow the ExerciseTimerData constructor. A
     * null targetTime reads back as 0.
     */
    private fun ExerciseTimerDataPreference.toTimerData(): ExerciseTimerData =
        ExerciseTimerData(
            timerStartMomentMillis,
            dayExerciseId.value,
            activeHandbookExerciseId,
            trainingDayId,
            targetTime ?: 0,
            handbookExerciseTitle,
            courseId,
            timerGuid.toString(),
            isExerciseInProgressTimer,
            wasNotificationShown
        )

    /**
     * Uuid.parse throws when uuid is not a valid UUID string, so saving fails before anything is
     * written.
     */
    private fun ExerciseTimerData.toPreference(): ExerciseTimerDataPreference =
        ExerciseTimerDataPreference(
            timerStartMomentMillis = startedAt,
            activeHandbookExerciseId = trainingDayExerciseId,
            dayExerciseId = TrainingDayExerciseId(trainingExerciseId),
            trainingDayId = restExerciseId,
            timerGuid = Uuid.parse(uuid),
            isExerciseInProgressTimer = isTraining,
            targetTime = durationSeconds, // поле означает targetTime
            handbookExerciseTitle = title,
            courseId = dayId,
            wasNotificationShown = notified
        )

    /**
     * These key strings locate already persisted data; changing one leaves old values unread.
     */
    private val KEY =
        jsonPref<ExerciseTimerDataPreference>(key = "training_timer_last_record")
    private val KEY_PENDING =
        jsonPref<ExerciseTimerDataPreference>(key = "training_timer_pending_finished_exercise")
    private val KEY_F_SECONDS_POSITION =
        jsonPref<ExercisePositionsPreference>(key = "training_timer_f_seconds_position")

    /**
     * JvmField exposes the same key objects as plain fields, so other code can address these
     * entries directly.
     */
    @JvmField
    val pendingFinishedExerciseKey = KEY_PENDING

    @JvmField
    val positionsKey = KEY_F_SECONDS_POSITION
}
