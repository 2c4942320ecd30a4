package fitness.online.app.fit

/**
 * A source of the user's health data (steps, pulse, calories) that the app reads after the user
 * grants access.
 */
interface HealthProvider {

    enum class ConnectionStatus {
        /** The data source is not installed or not usable on this device. */
        NOT_AVAILABLE,

        /** The data source is there, but the app may not read steps from it. */
        NOT_CONNECTED,

        /** The app may read steps. */
        CONNECTED,
    }

    fun getStepsConnectionStatus(): ConnectionStatus

    /**
     * Lets the user grant the app access to the health data.
     */
    fun requestPermissions()
}
