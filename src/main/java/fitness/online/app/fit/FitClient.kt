/*
 * Pairs a FitAuthenticator with a suspend lookup of a training service that may be null.
 */
package fitness.online.app.fit

interface FitClient {
    val authenticator: FitAuthenticator

    suspend fun getTrainingService(): FitTrainingService?
}
