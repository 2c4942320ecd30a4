package fitness.online.app.fit.band

import fitness.online.app.App
import fitness.online.app.fit.ClientProvider
import fitness.online.app.fit.FitClient
import fitness.online.app.fit.FitTrainingService

/**
 * A Mi Band paired over Bluetooth as a fit client: its steps count for the user's workouts.
 */
class BandFitClient : FitClient {

    private val deviceManager = App.singletonEntryPoint.gattDeviceManager()

    override val authenticator: BandAuthenticator =
        BandAuthenticator(deviceManager, App.singletonEntryPoint.resourcesFacade())

    private val trainingService = BandTrainingService(deviceManager)

    override suspend fun getTrainingService(): FitTrainingService = trainingService

    companion object {
        const val KEY = "mi_band"

        val PROVIDER = ClientProvider(KEY) { BandFitClient() }
    }
}
