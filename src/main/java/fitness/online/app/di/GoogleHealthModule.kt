/*
 * Wires the Google Health integration as singletons around one shared GoogleHealthProvider. The
 * permissions handler combines that provider with a permission state machine, the read data source
 * uses both the provider and the handler, and the write data source uses the provider with a
 * record mapper. Dagger resolves these dependencies from the graph, so the order in which the
 * providers are declared does not matter.
 */
package fitness.online.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.fit.google.health.GoogleHealthReadDataSource
import fitness.online.app.fit.google.health.GoogleHealthRecordMapper
import fitness.online.app.fit.google.health.GoogleHealthWriteDataSource
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GoogleHealthModule {

    @Provides
    @Singleton
    fun provideGoogleHealthProvider(): GoogleHealthProvider = GoogleHealthProvider()

    /**
     * The read side depends on the singleton permissions handler, so it sees the same permission
     * state as callers using the entry point.
     */
    @Provides
    @Singleton
    fun provideGoogleHealthReadDataSource(
        provider: GoogleHealthProvider,
        permissionsHandler: GoogleHealthPermissionsHandler
    ): GoogleHealthReadDataSource {
        return GoogleHealthReadDataSource(
            provider,
            permissionsHandler
        )
    }

    @Provides
    @Singleton
    fun provideGoogleHealthPermissionsHandler(
        provider: GoogleHealthProvider,
        stateMachine: GoogleHealthPermissionStateMachine
    ): GoogleHealthPermissionsHandler {
        return GoogleHealthPermissionsHandler(
            provider,
            stateMachine
        )
    }

    /**
     * The write side takes no permissions handler; its record mapper is constructed inline rather
     * than injected, so it cannot be swapped through Hilt.
     */
    @Provides
    @Singleton
    fun provideGoogleHealthWriteDataSource(
        provider: GoogleHealthProvider
    ): GoogleHealthWriteDataSource {
        return GoogleHealthWriteDataSource(
            provider,
            GoogleHealthRecordMapper()
        )
    }
}
