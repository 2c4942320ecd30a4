/*
 * Keeps the active user's social login source and token in ClearOnLogoutStorage under two string
 * keys. As a MigrateStorage, it first copies them there from EncryptedStorage or from legacy
 * shared preferences. getSocialProfile builds a profile only when the source key is present,
 * reading the token separately. setSocialProfile and clear keep both keys consistent.
 */
package fitness.online.app.data.repository.active_user.social

import android.content.Context
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.util.PrefsHelper
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.EncryptedStorage
import fitness.online.app.util.storage.MigrateStorage
import fitness.online.app.util.storage.stringPref
import kotlin.Result

class ActiveUserSocialProfileStorage(
    private val encryptedStorage: EncryptedStorage,
    private val clearOnLogoutStorage: ClearOnLogoutStorage,
    private val context: Context
): MigrateStorage {

    override val migrationPriority: Int
        get() = Int.MAX_VALUE

    override val isMigrationCritical: Boolean
        get() = false

    private val keySocialSource = stringPref("social_source")

    private val keySocialToken = stringPref("social_token")


    // Moves the social profile from the encrypted storage, falling back to the legacy preferences
    override suspend fun migrate(): Result<Unit> = runCatching {
        // Falls back to the legacy preference type when EncryptedStorage has no source or it
        // doesn't convert; both missing means nothing is migrated.
        val oldSocialSource = encryptedStorage.getValueOrNull(keySocialSource)?.let {
            SocialProfileSource.fromStringValue(it)
        } ?: PrefsHelper.getSocialType(context).toNewDomain()
        if (oldSocialSource != null) {
            // The token comes only from EncryptedStorage; the legacy preference supplies at most
            // the source.
            val socialToken = encryptedStorage.getValueOrNull(keySocialToken)
            setSocialProfile(ActiveUserSocialProfile(oldSocialSource, socialToken))
            // The legacy social type entry is removed only after the new profile is written.
            // runCatching reports any exception as a failed Result.
            context.getSharedPreferences("fitness_online_prefs.xml", Context.MODE_PRIVATE)
                ?.edit()
                ?.remove("fitness_online_.social_type")
                ?.apply()
        }
    }


    fun clear() {
        clearOnLogoutStorage.remove(keySocialSource)
        clearOnLogoutStorage.remove(keySocialToken)
    }

    /**
     * Returns null when the source key is absent.
     */
    fun getSocialProfile() = clearOnLogoutStorage.getValueOrNull(keySocialSource)?.let {
        SocialProfileSource.fromStringValue(it)
    }?.let { source ->
        ActiveUserSocialProfile(
            source = source,
            token = clearOnLogoutStorage.getValueOrNull(keySocialToken)
        )
    }


    fun setSocialProfile(profile: ActiveUserSocialProfile) {
        clearOnLogoutStorage.setValue(keySocialSource, profile.source.stringValue)
        // Removing the token here stops an earlier profile's token from being paired with the new
        // source.
        if (profile.token != null) {
            clearOnLogoutStorage.setValue(keySocialToken, profile.token)
        } else {
            clearOnLogoutStorage.remove(keySocialToken)
        }

    }

}
