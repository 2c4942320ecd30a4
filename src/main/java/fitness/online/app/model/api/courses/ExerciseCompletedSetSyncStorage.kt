/*
 * Keeps per-exercise sync bookkeeping for completed sets in a store that is cleared on logout: the
 * moment of the last sync, and the status and page reached while bootstrapping. Each key is the
 * handbook exercise id plus a fixed suffix, so exercises never share values, and every getter must
 * use the same suffix as its setter. Missing values read as defaults: null for the sync moment,
 * NOT_STARTED for the status, and 0 for the page.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.intPref
import fitness.online.app.util.storage.longPref

import java.time.Instant

class ExerciseCompletedSetSyncStorage(
    private val clearOnLogoutStorage: ClearOnLogoutStorage
) {

    fun getHandbookExerciseLastSyncMoment(
        handbookExerciseId: Long
    ): Instant? {
        return clearOnLogoutStorage
            .getValueOrNull(
                key = longPref("${handbookExerciseId}_sets_sync")
            )
            ?.toLong()
            ?.let {
                Instant.ofEpochMilli(it)
            }
    }

    fun getBootstrapStatus(
        handbookExerciseId: Long
    ): BootstrapStatus {
        val value = clearOnLogoutStorage
            .getValueOrNull(
                key = intPref("${handbookExerciseId}_sets_bootstrap_status")
            )

        // An unknown stored number also falls back to NOT_STARTED through fromValue, so a stored 7
        // reads the same as no value at all.
        return BootstrapStatus.fromValue(
            value = value
                ?: BootstrapStatus.NOT_STARTED.value
        )
    }

    fun setBootstrapStatus(
        handbookExerciseId: Long,
        status: BootstrapStatus
    ){
        clearOnLogoutStorage.setValue(
            key = intPref("${handbookExerciseId}_sets_bootstrap_status"),
            value = status.value
        )
    }

    fun getBootstrapPage(
        handbookExerciseId: Long
    ): Int {
        val page: Int? = clearOnLogoutStorage
            .getValueOrNull(
                key = intPref("${handbookExerciseId}_sets_bootstrap_page")
            )

        return page
            ?: 0
    }

    fun setBootstrapPage(
        page: Int,
        handbookExerciseId: Long
    ) {

        // Negative pages are clamped before saving, so -3 is stored as 0, which matches the
        // default that getBootstrapPage returns when nothing is stored.
        clearOnLogoutStorage.setValue(
            key = intPref("${handbookExerciseId}_sets_bootstrap_page"),
            value = page
                .coerceAtLeast(0)
        )
    }

    fun updateLastSyncMoment(
        handbookExerciseId: Long
    ) {
        // Stores wall-clock epoch milliseconds under the same key that
        // getHandbookExerciseLastSyncMoment reads back as an Instant.
        clearOnLogoutStorage.setValue(
            key = longPref("${handbookExerciseId}_sets_sync"),
            value = System.currentTimeMillis()
        )
    }

    /**
     * The Int values are what gets persisted, so changing them would make statuses that are
     * already stored read differently.
     */
    enum class BootstrapStatus(val value: Int) {
        NOT_STARTED(0),
        IN_PROGRESS(1),
        DONE(2);

        companion object {
            fun fromValue(value: Int): BootstrapStatus {
                return entries.find {
                    it.value == value
                } ?: NOT_STARTED
            }
        }
    }
}
