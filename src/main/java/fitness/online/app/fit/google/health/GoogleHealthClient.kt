/*
 * Assembles the Health Connect client. One provider and one permissions handler are shared by the
 * authenticator and the read data source, so authorization status and data reads check the same
 * permission state. The training service wraps that data source and is the object callers receive.
 */
package fitness.online.app.fit.google.health

import fitness.online.app.App
import fitness.online.app.fit.FitClient
import fitness.online.app.fit.FitTrainingService
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler

/**
 * Facade for Google Health SDK (Health Connect)
 */
class GoogleHealthClient : FitClient {
    private val provider = GoogleHealthProvider()
    private val googleHealthPermissionsHandler: GoogleHealthPermissionsHandler = App.singletonEntryPoint.googleHealthPermissionsHandler()

    override val authenticator: GoogleHealthAuthenticator =
        GoogleHealthAuthenticator(
            provider = provider,
            resourcesFacade = App.singletonEntryPoint.resourcesFacade(),
            permissionStateMachine = App.singletonEntryPoint.googleHealthPermissionStateMachine(),
            permissionsHandler = googleHealthPermissionsHandler
        )

    /**
     * Receives the same handler instance as the authenticator above.
     */
    private val source = GoogleHealthReadDataSource(provider, googleHealthPermissionsHandler)

    private val trainingService = GoogleHealthTrainingService(source)

    /**
     * The same training service instance is returned on every call.
     */
    override suspend fun getTrainingService(): FitTrainingService = trainingService
}
