/*
 * Keeps the user token, email and device UUID in ClearOnLogoutStorage and mirrors each write into
 * the legacy "Token" SharedPreferences file. migrate copies values from that legacy file only
 * where the new storage has no entry yet, so running it again does not overwrite newer data.
 * getDeviceUuid returns the stored id or derives one from ANDROID_ID, falling back to a random
 * UUID, and saves it in both places. clear drops the token and email but keeps the device UUID.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.stringPref
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import results.ResponseResultMapper
import retrofit2.HttpException
import timber.log.Timber

/**
 * Класс хранит значения авторизации пользователя.
 */
class AppHeadersStorage @Inject constructor(
    private val keyValueStorage: ClearOnLogoutStorage,
    private val contextHolder: AppContextHolder,
) : MigrateStorage {

    /**
     * Opened eagerly, so requireContext must succeed when this storage is injected.
     */
    private val legacyPrefs: SharedPreferences =
        contextHolder.requireContext().getSharedPreferences("Token", Context.MODE_PRIVATE)
    private val keyToken = stringPref("token")
    private val keyEmail = stringPref("email")
    private val keyUuid = stringPref("uuid")

    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_EMAIL = "email"
        private const val KEY_UUID = "uuid"
    }

    /**
     * Failures come back as Result.failure instead of being thrown, while CancellationException is
     * rethrown so coroutine cancellation still propagates.
     */
    override suspend fun migrate(): Result<Unit> = try {
        if (legacyPrefs.all.isNotEmpty()) {
            if (!keyValueStorage.contains(keyToken)) {
                // The legacy token is read under "TOKEN", the same key setToken writes, while the
                // new storage uses its own "token" key.
                legacyPrefs.getString("TOKEN", null)?.let {
                    setToken(it)
                }
            }
            if (!keyValueStorage.contains(keyEmail)) {
                legacyPrefs.getString("email", null)?.let {
                    setEmail(it)
                }
            }
            if (!keyValueStorage.contains(keyUuid)) {
                legacyPrefs.getString("uuid", null)?.let {
                    legacyPrefs.edit().putString("uuid", it).apply()
                    keyValueStorage.setValue(keyUuid, it)
                }
            }
        }
        Result.success(Unit)
    } catch (e: HttpException) {
        // An HTTP error with a response is turned into a result from that response
        val response = e.response()
        if (response != null) ResponseResultMapper.fromErrorResponse(response) else Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override val migrationPriority = 0

    fun getToken(): String? = keyValueStorage.getValueOrNull(keyToken)

    fun setToken(
        value: String?
    ) {
        // A null value deletes the key from both stores rather than storing null.
        if (value != null) {
            legacyPrefs.edit().putString("TOKEN", value).apply()
            keyValueStorage.setValue(keyToken, value)
        } else {
            keyValueStorage.remove(keyToken)
            legacyPrefs.edit().remove("TOKEN").apply()
        }
    }

    fun getEmail(): String? = keyValueStorage.getValueOrNull(keyEmail)

    fun setEmail(
        value: String?
    ) {
        if (value != null) {
            legacyPrefs.edit().putString("email", value).apply()
            keyValueStorage.setValue(keyEmail, value)
        } else {
            keyValueStorage.remove(keyEmail)
            legacyPrefs.edit().remove("email").apply()
        }
    }

    fun getDeviceUuid(): String {

        // Example: with nothing stored and ANDROID_ID null, runCatching fails with
        // IllegalArgumentException, the error is logged and a random UUID is used; an ANDROID_ID
        // containing the run of sixteen zeros is also logged and replaced by a random UUID.
        return keyValueStorage.getValueOrNull(keyUuid)
            ?: (runCatching {
                Settings.Secure
                    .getString(contextHolder.requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                    ?: throw IllegalArgumentException("Unexpected null UUID")
            }
                .onFailure {
                    Timber.e(InvalidSystemUuid(cause = it))
                }
                .map { uuid ->
                    if (uuid.contains("0000000000000000")) {
                        var message = "Empty uuid: $uuid"
                        message += "\n"
                        message += "Manufacturer: ${Build.MANUFACTURER}"
                        message += "\n"
                        message += "Model: ${Build.MODEL}"
                        message += "\n"
                        message += "OS Version: ${Build.VERSION.SDK_INT}"
                        message += "\n"
                        Timber.e(InvalidSystemUuid(uuid), message)
                        null
                    } else uuid
                }
                .getOrNull()
                ?: UUID.randomUUID()
                    .toString())
                .also {
                    // Whatever id was chosen is saved in both stores, so later calls take it from
                    // keyValueStorage and return the same id without a new lookup.
                    legacyPrefs
                        .edit()
                        .putString("uuid", it)
                        .apply()
                    keyValueStorage.setValue(keyUuid, it)
                }
    }

    /**
     * Only the new storage is cleared; the device UUID and the legacy file's token and email stay
     * in place.
     */
    fun clear() {
        keyValueStorage.remove(keyToken)
        keyValueStorage.remove(keyEmail)
    }

    /**
     * Logged through Timber.e; uuid is null when the ANDROID_ID lookup threw, and cause then holds
     * that error.
     */
    class InvalidSystemUuid(uuid: String? = null, cause: Throwable? = null) :
        Exception("Unexpected uuid found: $uuid", cause)
}
