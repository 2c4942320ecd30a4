/*
 * Tests the global-settings repository against a local MockWebServer, with the remote data source,
 * both storages and the scope built by hand in repository(). One test checks a successful refresh:
 * the request path, the normalised CDN host, the xmpp URI built from host and port, the toggle map
 * and host swapping in URLs. Another checks the hosts derived from the API host when nothing is
 * stored. The last checks that a failed refresh keeps what an earlier one stored.
 */
package fitness.online.app

import android.content.Context
import fitness.online.app.api.BuildConfigProviderImpl
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApi
import fitness.online.app.core.network.internal.feature.settings.GlobalSettingsApiMapper
import fitness.online.app.core.network.internal.feature.settings.GlobalSettingsRemoteDataSourceImpl
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.GlobalSettingsStorage
import fitness.online.app.util.GlobalSettingsTogglesStorage
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.coroutines.AppIoScopeImpl
import fitness.online.app.util.coroutines.DefaultDispatcherProvider
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey
import fitness.online.app.util.storage.SharedPreferencesKeyValueStorageImpl
import fitness.online.app.util.storage.StorageGsonFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Job 108: the app's global settings (CDN and chat hosts, feature toggles) come from
 * `GET /global-settings` and are kept between sessions. The classes are joined here as the app's
 * component joins them.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalSettingsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, and stopServer
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    private fun repository(): GlobalSettingsRepository {
        val context = RuntimeEnvironment.getApplication()
        val scope = AppIoScopeImpl(DefaultDispatcherProvider())
        val prefs = context.getSharedPreferences("global_settings_test", Context.MODE_PRIVATE)
        // This one storage backs both the hosts storage and the toggles storage below, so both
        // read and write the same preferences file.
        val storage = SharedPreferencesKeyValueStorageImpl("global_settings_test", prefs, StorageGsonFactory.create(), scope, null)
        // Retrofit requires the base URL to end in a slash, which server.url("/api/v2/") gives.
        // Without it the builder throws.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/api/v2/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GlobalSettingsApi::class.java)
        // The fallback hosts are derived from this base-URL setting. The no-settings test builds
        // the same object to learn the host it expects.
        val baseUrl = ActiveAppBaseUrlStorage(ApplicationContext, BuildConfigProviderImpl(), NoCrashReports)
        return GlobalSettingsRepository(
            GlobalSettingsRemoteDataSourceImpl(api, GlobalSettingsApiMapper()),
            GlobalSettingsStorage(storage, baseUrl),
            GlobalSettingsTogglesStorage(storage),
            scope
        )
    }

    @Test
    fun refreshStoresTheServersHostsAndToggles() = runBlocking {
        // The host is padded with spaces and in mixed case to check normalisation, and xmpp_port
        // comes as a JSON string.
        server.enqueue(MockResponse().setBody(
            """{"assets_host":" CDN.Fitness.Test ","xmpp_host":"chat.fitness.test","xmpp_port":"5223","toggles":{"max_upload_video_size":"200"}}"""
        ))
        val repository = repository()

        assertTrue(repository.refreshGlobalSettings().isSuccess)

        // The recorded path has no /api/v2 prefix, so the settings endpoint resolves from the
        // server root rather than under the base URL.
        assertEquals("/global-settings", server.takeRequest().path)
        // " CDN.Fitness.Test " trimmed and lower-cased gives this value.
        assertEquals("cdn.fitness.test", repository.getCdnResourcesHost())
        // Host and port join into an xmpp URI. Here the port 5223 comes from the server instead of
        // the default 5222 seen in the next test.
        assertEquals("xmpp://chat.fitness.test:5223", repository.getXmppHostPortUri().toString())
        assertEquals(mapOf("max_upload_video_size" to "200"), repository.getServerToggles())
        // Only the host is replaced; the path /a/b.png of the old URL stays.
        assertEquals("https://cdn.fitness.test/a/b.png", repository.replaceCdnHost("https://old.example/a/b.png"))
    }

    @Test
    fun withoutSettingsTheHostsComeFromTheApiHost() {
        val repository = repository()

        // The API host is the one the base-URL setting points at (this machine under the tests).
        val apiHost = ActiveAppBaseUrlStorage(ApplicationContext, BuildConfigProviderImpl(), NoCrashReports).activeUrl.host
        // With nothing stored, the CDN host is the API host with a "cdn." prefix; for an API host
        // of localhost that gives cdn.localhost.
        assertEquals("cdn.$apiHost", repository.getCdnResourcesHost())
        // The default chat port is 5222 when no port is stored.
        assertEquals("xmpp://$apiHost:5222", repository.getXmppHostPortUri().toString())
    }

    @Test
    fun aFailedRefreshKeepsWhatIsStored() = runBlocking {
        // MockWebServer serves queued responses in order: the first refresh gets this body and
        // stores its host, the second gets the 500.
        server.enqueue(MockResponse().setBody("""{"assets_host":"cdn.fitness.test"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = repository()
        // This first refresh's result is not checked; it only seeds the stored host.
        repository.refreshGlobalSettings()

        assertTrue(repository.refreshGlobalSettings().isFailure)

        // The host stored by the first refresh survives the failed second one.
        assertEquals("cdn.fitness.test", repository.getCdnResourcesHost())
    }

    /**
     * Hands the Robolectric application to code that asks for a Context.
     */
    private object ApplicationContext : AppContextHolder {
        override fun requireContext(): Context = RuntimeEnvironment.getApplication()
    }

    /** The settings code only reports errors; this test has none to report. */
    private object NoCrashReports : CrashlyticsFacade {
        override fun clearUser() = Unit
        override fun isEnabled() = false
        override fun <T : Throwable> logError(error: T) = Unit
        override fun setCustomKey(key: CrashlyticsKey, value: Int) = Unit
        override fun setCustomKey(key: CrashlyticsKey, value: Long) = Unit
        override fun setCustomKey(key: CrashlyticsKey, value: String) = Unit
        override fun setUserId(userId: String?) = Unit
    }
}
