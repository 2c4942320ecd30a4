/*
 * Keeps the user's weight and height unit choices as two boolean flags in the key-value storage,
 * where true means metric (kilograms, centimeters) and false imperial. It turns them into unit
 * enums both for one-off reads and as flows. A missing flag reads as metric everywhere. As a
 * MigrateStorage, migrate copies both flags from an older shared-preferences file through the two
 * setters and then clears that file.
 */
package fitness.online.app.util.units

import android.content.Context
import androidx.core.content.edit
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.booleanPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserMeasurementUnitsStorage(
    private val keyValueStorage: ClearOnLogoutStorage,
    private val context: Context
) : MigrateStorage {

    /**
     * Both flags are only declared here; how they are used is decided by whatever runs
     * MigrateStorage.
     */
    override val isMigrationCritical = false
    override val migrationPriority = Int.MAX_VALUE

    /**
     * Both keys use the same meaning, true for metric, in the getters, observers, setters and
     * migrate.
     */
    private val weightKey = booleanPref("weight")
    private val heightKey = booleanPref("height")

    val userWeight: UserWeightUnit
        get() {
            // A key never written yields true, so a new user reads as kilograms.
            return when (keyValueStorage.getValueOrDefault(weightKey, defaultValue = true)) {
                true -> UserWeightUnit.KILOGRAMS
                false -> UserWeightUnit.POUND
            }
        }

    val userHeight: UserHeightUnit
        get() {
            return when (keyValueStorage.getValueOrDefault(heightKey, defaultValue = true)) {
                true -> UserHeightUnit.CENTIMETERS
                false -> UserHeightUnit.INCHES
            }
        }

    /**
     * The default is null so that an absent key comes through as null, and the map folds it into
     * the metric unit, matching the getters.
     */
    fun observeUserHeightUnit(): Flow<UserHeightUnit> =
        keyValueStorage.observeKey(heightKey, null)
            .map {
                // an unset value counts as metric
                when (it) {
                    true, null -> UserHeightUnit.CENTIMETERS
                    false -> UserHeightUnit.INCHES
                }
            }

    fun observeUserWeightUnit(): Flow<UserWeightUnit> =
        keyValueStorage.observeKey(weightKey, null)
            .map {
                // an unset value counts as metric
                when (it) {
                    true, null -> UserWeightUnit.KILOGRAMS
                    false -> UserWeightUnit.POUND
                }
            }

    /**
     * This is true as soon as both keys exist, even when one is set to imperial. In this class
     * only the two setters write them.
     */
    fun isUnitsSet() = keyValueStorage.contains(weightKey) && keyValueStorage.contains(heightKey)

    fun setUserWeightInKg(isInKg: Boolean) {
        keyValueStorage.setValue(weightKey, isInKg)
    }

    fun setUserHeightInCm(isInCm: Boolean) {
        keyValueStorage.setValue(heightKey, isInCm)
    }

    override suspend fun migrate() = coRunCatching {
        val oldPrefs = context.getSharedPreferences("fitness_online_units_prefs.xml", Context.MODE_PRIVATE)
        // An empty old file leaves the new keys untouched.
        if (oldPrefs.all.isEmpty()) return@coRunCatching //migration not needed
        // Each read reopens the preferences under a lock on the UnitsPrefsHelper class object. A
        // missing old key falls back to true, which means metric.
        val isWeightInKg = synchronized(UnitsPrefsHelper::class.java) {
            context.getSharedPreferences("fitness_online_units_prefs.xml", Context.MODE_PRIVATE)
                ?.getBoolean("fitness_online_.weight", true) ?: true
        }
        val isHeightInCm = synchronized(UnitsPrefsHelper::class.java) {
            context.getSharedPreferences("fitness_online_units_prefs.xml", Context.MODE_PRIVATE)
                ?.getBoolean("fitness_online_.height", true) ?: true
        }
        // After these writes both keys exist, so isUnitsSet returns true.
        setUserWeightInKg(isWeightInKg)
        setUserHeightInCm(isHeightInCm)
        // The old file is cleared only after both writes. If a step fails earlier, its contents
        // stay in place for the next migrate call.
        oldPrefs.edit { clear() }
    }
}
