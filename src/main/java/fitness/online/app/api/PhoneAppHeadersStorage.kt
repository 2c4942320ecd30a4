/*
 * Keeps the auth token, email and device uuid in the logout-clearable key-value store, and writes
 * each change to a legacy shared-preferences file as well. The token and email setters update both
 * stores, and clearCredentials only nulls them through those setters. The device uuid getter
 * returns a stored value, or creates one from ANDROID_ID or a random UUID and persists it. migrate
 * copies legacy values into the new store for keys it does not yet hold.
 */
package fitness.online.app.api

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import fitness.online.app.core.network.api.contracts.AuthCredentialsStorage
import fitness.online.app.core.network.api.contracts.DeviceUuidProvider
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.stringPref
import java.util.UUID
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Stores auth credentials and device uuid, mirroring them to legacy preferences
 */
class PhoneAppHeadersStorage(
    private val keyValueStorage: ClearOnLogoutStorage,
    private val appContextHolder: AppContextHolder,
    private val contentResolver: ContentResolver
) : MigrateStorage, AuthCredentialsStorage, DeviceUuidProvider {

    /**
     * The legacy file is opened at construction, so the context holder must already have a context
     * when this class is built.
     */
    private val legacyPrefs: SharedPreferences = appContextHolder.requireContext().getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    private val keyToken = stringPref(KEY_TOKEN)
    private val keyEmail = stringPref(KEY_EMAIL)
    private val keyUuid = stringPref(KEY_UUID)

    //region ====================== AuthCredentialsStorage ======================

    override var token: String?
        get() = keyValueStorage.getValueOrNull(keyToken)
        set(value) {
            // A non-null value goes to the legacy file under "TOKEN" first, then to the new store
            // under "token"; null removes it from both stores in the reverse order.
            if (value != null) {
                // Also save to legacy prefs
                legacyPrefs.edit { putString(TOKEN_KEY, value) }
                keyValueStorage.setValue(keyToken, value)
            } else {
                keyValueStorage.remove(keyToken)
                // Also remove from legacy prefs
                legacyPrefs.edit { remove(TOKEN_KEY) }
            }
        }

    /**
     * Same two-store scheme as token; both stores use the key "email", but they live in separate
     * files.
     */
    override var email: String?
        get() = keyValueStorage.getValueOrNull(keyEmail)
        set(value) {
            if (value != null) {
                // Also save to legacy prefs
                legacyPrefs.edit { putString(EMAIL_KEY, value) }
                keyValueStorage.setValue(keyEmail, value)
            } else {
                keyValueStorage.remove(keyEmail)
                // Also remove from legacy prefs
                legacyPrefs.edit { remove(EMAIL_KEY) }
            }
        }

    /**
     * Goes through the setters, so both the new store and the legacy file lose the token and
     * email; the device uuid is kept.
     */
    fun clearCredentials() {
        token = null
        email = null
    }

    //region ====================== DeviceUuidProvider  ======================

    /**
     * If android_id is missing or contains "0000000000000000", a random uuid is generated
     * and saved in prefs
     */
    override val deviceUuid: String
        @SuppressLint("HardwareIds")
        get() {
            //If uuid is saved, use saved value
            keyValueStorage.getValueOrNull(keyUuid)?.let {
                return it
            }

            // A null ANDROID_ID is turned into an exception, so it is logged the same way as a
            // lookup that throws.
            val uuidResult = runCatching {
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    ?: throw IllegalArgumentException("Unexpected null UUID")
            }
            uuidResult.onFailure {
                Timber.e(InvalidSystemUuid(cause = it))
            }

            var uuid = uuidResult.getOrNull()

            // A value containing this run of zeros is logged with device details and discarded, so
            // it falls through to a random UUID.
            if (uuid?.contains("0000000000000000") == true) {
                Timber.e(
                    InvalidSystemUuid(uuid), """
                        Empty uuid: $uuid
                        Manufacturer: ${Build.MANUFACTURER}
                        Model: ${Build.MODEL}
                        OS Version: ${Build.VERSION.SDK_INT}
                        
                    """.trimIndent()
                )
                uuid = null
            }
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
            }
            // Also save to legacy prefs
            legacyPrefs.edit { putString(UUID_KEY, uuid) }
            keyValueStorage.setValue(keyUuid, uuid)
            return uuid
        }

    //endregion

    //endregion

    //region ====================== MigrateStorage ======================

    override val migrationPriority: Int = 0

    override val isMigrationCritical: Boolean = false

    override suspend fun migrate(): Result<Unit> {
        return try {
            // With an empty legacy file nothing is copied. Each key is copied only if the new
            // store lacks it, so values already in the new store win; token and email go through
            // their setters, which also rewrite the legacy entry.
            if (legacyPrefs.all.isNotEmpty()) {
                if (!keyValueStorage.contains(keyToken)) {
                    legacyPrefs.getString(TOKEN_KEY, null)?.let { token = it }
                }
                if (!keyValueStorage.contains(keyEmail)) {
                    legacyPrefs.getString(EMAIL_KEY, null)?.let { email = it }
                }
                if (!keyValueStorage.contains(keyUuid)) {
                    legacyPrefs.getString(UUID_KEY, null)?.let { uuid ->
                        legacyPrefs.edit { putString(UUID_KEY, uuid) }
                        keyValueStorage.setValue(keyUuid, uuid)
                    }
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    //endregion

    companion object {
        // Legacy shared pref name
        const val SHARED_PREFERENCES_NAME = "Token"

        /**
         * Legacy-file keys; the token key differs in case from the new-store key below.
         */
        const val TOKEN_KEY = "TOKEN"
        const val EMAIL_KEY = "email"
        const val UUID_KEY = "uuid"

        private const val KEY_TOKEN = "token"
        private const val KEY_EMAIL = "email"
        private const val KEY_UUID = "uuid"
    }

    class InvalidSystemUuid(
        uuid: String? = null,
        cause: Throwable? = null
    ) : Exception("Unexpected uuid found: $uuid", cause)
}
