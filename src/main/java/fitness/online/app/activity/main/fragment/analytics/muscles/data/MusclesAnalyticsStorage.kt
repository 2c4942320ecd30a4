/*
 * Keeps the muscle analytics settings in two stores: the course id, the chosen period and the
 * selected muscle group ids go to storage, and the two boolean flags go to persistentStorage.
 * Getters return null for an absent key, and setters given null remove the key. Observers turn raw
 * strings and string sets into typed flows. migrate copies the boolean flags from storage into
 * persistentStorage when they are missing there.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.data

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.booleanPref
import fitness.online.app.util.storage.longPref
import fitness.online.app.util.storage.stringPref
import fitness.online.app.util.storage.stringSetPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class MusclesAnalyticsStorage(
    private val storage: ClearOnLogoutStorage,
    private val persistentStorage: PersistentBetweenSessionsStorage,
) : MigrateStorage {

    private val keyMuscleMarkersEnabled = booleanPref(MUSCLE_MARKERS_ENABLED_KEY)
    private val keyAllCoursesDataEnabled = booleanPref(ALL_COURSES_DATA_ENABLED_KEY)
    private val keySelectedMuscleGroupIds = stringSetPref(SELECTED_MUSCLE_GROUP_IDS_KEY)
    private val keyLastKnownCourseId = longPref(LAST_KNOWN_COURSE_ID_KEY)
    private val keyLastSelectedPeriod = stringPref(LAST_SELECTED_PERIOD_KEY)

    /**
     * Strings that are not integers are dropped, so {"3", "x", "7"} becomes {3, 7}. Null stays
     * null and an empty set stays empty.
     */
    private fun Set<String>?.mapIds(): Set<Int>? = this?.mapNotNull { it.toIntOrNull() }?.toSet()

    val lastKnownCourseId: Long?
        get() = storage.getValueOrNull(keyLastKnownCourseId)

    /**
     * The period is saved as its stringValue and turned back into a period here with
     * fromStringValue.
     */
    val lastSelectedPeriod: MusclesAnalyticsPeriod?
        get() = storage.getValueOrNull(keyLastSelectedPeriod)?.let { MusclesAnalyticsPeriod.fromStringValue(it) }

    override val migrationPriority: Int
        get() = Int.MAX_VALUE

    val selectedMuscleGroupIds: Set<Int>?
        get() = storage.getValueOrNull(keySelectedMuscleGroupIds).mapIds()

    /**
     * Is data for all courses mode enabled.
     */
    val isAllCoursesDataEnabled: Boolean?
        get() = persistentStorage.getValueOrNull(keyAllCoursesDataEnabled)

    override val isMigrationCritical: Boolean
        get() = false

    val isMuscleMarkersEnabled: Boolean?
        get() = persistentStorage.getValueOrNull(keyMuscleMarkersEnabled)

    /**
     * Copies the boolean flags into [persistentStorage] when it does not hold them yet.
     */
    override suspend fun migrate(): Result<Unit> = coRunCatching {
        // Only the two boolean keys are copied. A value already in persistentStorage is never
        // overwritten, so running migrate again changes nothing. A key absent from both stores is
        // skipped rather than written.
        listOf(
            keyMuscleMarkersEnabled,
            keyAllCoursesDataEnabled,
        ).forEach { key ->
            if (!persistentStorage.contains(key)) {
                storage.getValueOrNull(key)?.let {
                    persistentStorage.setValue(key, it)
                }
            }
        }
    }

    fun observeAllCoursesDataEnabled(defaultValue: Boolean): StateFlow<Boolean> =
        persistentStorage.observeKeyNonNull(key = keyAllCoursesDataEnabled, defaultValue = defaultValue)

    /**
     * The default is handed to storage in its string form. The mapped value falls back to
     * defaultValue when the stored string is null or fromStringValue gives null for it.
     */
    fun observeLastSelectedPeriod(
        defaultValue: MusclesAnalyticsPeriod,
    ): Flow<MusclesAnalyticsPeriod> = storage.observeKeyNonNull(
        key = keyLastSelectedPeriod,
        defaultValue = defaultValue.stringValue,
    ).map { stringPeriod ->
        stringPeriod?.let { MusclesAnalyticsPeriod.fromStringValue(it) } ?: defaultValue
    }

    fun observeMuscleMarkersEnabled(defaultValue: Boolean): StateFlow<Boolean> =
        persistentStorage.observeKeyNonNull(key = keyMuscleMarkersEnabled, defaultValue = defaultValue)

    /**
     * The default here is null rather than an empty set, so observers can tell "nothing stored"
     * apart from "empty selection".
     */
    fun observeSelectedMuscleGroupIds(): Flow<Set<Int>?> = storage.observeKey(
        key = keySelectedMuscleGroupIds,
        defaultValue = null,
    ).map { it.mapIds() }

    /**
     * Passing null removes the key, so isAllCoursesDataEnabled reads null and
     * observeAllCoursesDataEnabled falls back to its default.
     */
    fun setAllCoursesDataEnabled(value: Boolean?) {
        persistentStorage.setOrRemoveValue(keyAllCoursesDataEnabled, value)
    }

    fun setLastKnownCourseId(value: Long?) {
        storage.setOrRemoveValue(keyLastKnownCourseId, value)
    }

    fun setLastSelectedPeriod(value: MusclesAnalyticsPeriod?) {
        storage.setOrRemoveValue(keyLastSelectedPeriod, value?.stringValue)
    }

    fun setMuscleMarkersEnabled(value: Boolean?) {
        persistentStorage.setOrRemoveValue(keyMuscleMarkersEnabled, value)
    }

    /**
     * Ids are stored as decimal strings, so {5, 12} is saved as {"5", "12"} and read back through
     * mapIds.
     */
    fun setSelectedMuscleGroupIds(value: Set<Int>?) {
        storage.setOrRemoveValue(keySelectedMuscleGroupIds, value?.map { it.toString() }?.toSet())
    }

    companion object {
        private const val ALL_COURSES_DATA_ENABLED_KEY = "all_courses_data_enabled"
        private const val LAST_KNOWN_COURSE_ID_KEY = "muscle_last_known_course_id"
        private const val LAST_SELECTED_PERIOD_KEY = "muscle_last_selected_period"
        private const val MUSCLE_MARKERS_ENABLED_KEY = "muscle_markers_enabled"
        private const val SELECTED_MUSCLE_GROUP_IDS_KEY = "selected_muscle_group_ids_key"
    }
}
