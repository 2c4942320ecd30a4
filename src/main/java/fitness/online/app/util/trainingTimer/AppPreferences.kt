package fitness.online.app.util.trainingTimer

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fitness.online.app.App
import fitness.online.app.util.storage.ClearOnLogoutStorage

/**
 * Static access to the app's session key-value storage (cleared on logout) for timer code that is
 * not injected. It is the same instance the injected classes get.
 */
object AppPreferences {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppPreferencesEntryPoint {
        fun clearOnLogoutStorage(): ClearOnLogoutStorage
    }

    @JvmStatic
    fun getInstance(): ClearOnLogoutStorage =
        EntryPointAccessors.fromApplication(App.appContext, AppPreferencesEntryPoint::class.java)
            .clearOnLogoutStorage()
}
