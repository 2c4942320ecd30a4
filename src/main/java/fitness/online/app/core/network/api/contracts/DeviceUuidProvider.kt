package fitness.online.app.core.network.api.contracts

/**
 * Provider of a UUID for the device being used.
 */
interface DeviceUuidProvider {
    /**
     * Supplied as a non-null value; this interface sets no format for it.
     */
    val deviceUuid: String
}
