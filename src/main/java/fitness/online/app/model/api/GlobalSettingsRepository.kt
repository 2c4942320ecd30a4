/*
 * Caches server global settings locally. A refresh fetches them from the remote data source and
 * saves toggles and URLs to two storages. Every getter and observer reads only those storages, so
 * each returns the last saved values until a refresh succeeds.
 */
package fitness.online.app.model.api

import android.net.Uri
import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.settings.GlobalSettingsRemoteDataSource
import fitness.online.app.util.GlobalSettingsStorage
import fitness.online.app.util.GlobalSettingsTogglesStorage
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.flow.Flow
import org.json.JSONException
import timber.log.Timber

class GlobalSettingsRepository(
    private val remoteDataSource: GlobalSettingsRemoteDataSource,
    private val storage: GlobalSettingsStorage,
    private val togglesStorage: GlobalSettingsTogglesStorage,
    private val appIoScope: AppIoScope
) {

    fun refreshGlobalSettingsAsync() {
        // Runs the refresh in appIoScope; the caller gets no Result, and a failure is only logged.
        appIoScope.launchTracking {
            refreshGlobalSettings()
                .onFailure { Timber.e(it, "Failed to refresh global settings") }
        }
    }

    suspend fun refreshGlobalSettings(): Result<Unit> = remoteDataSource
        .getGlobalSettings()
        .mapCoCatching {
            // Toggles are saved before URLs, so if putToggles throws, saveUrls does not run for
            // this response.
            togglesStorage.putToggles(it.toggles)
            storage.saveUrls(it)
        }

    fun observeCdnResourcesHost(): Flow<String> = storage.observeCdnResourcesHost()

    fun observeXmppHostPortUri(): Flow<Uri> = storage.observeXmppUri()

    fun getServerToggle(toggleKey: FeatureToggleKey): String? = togglesStorage.getToggle(toggleKey)

    /**
     * Declared for Java callers; Kotlin callers are not made to catch JSONException.
     */
    @Throws(JSONException::class)
    fun getServerToggles(): Map<String, String> = togglesStorage.getAll()

    fun getXmppHostPortUri(): Uri = storage.getXmppUri()

    /**
     * Replaces the host of [resourcesLink] with the stored CDN resources host.
     */
    fun replaceCdnHost(resourcesLink: String): String =
            Uri.parse(resourcesLink).buildUpon()
                .authority(storage.getCdnResourcesHost())
                .build()
                .toString()

    fun getCdnResourcesHost(): String = storage.getCdnResourcesHost()
}
