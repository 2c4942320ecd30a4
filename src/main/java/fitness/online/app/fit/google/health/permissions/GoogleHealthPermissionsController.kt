/*
 * Passes the handler's measurement and workout write-permission checks through unchanged,
 * including a null result, so callers use this controller instead of the handler.
 */
package fitness.online.app.fit.google.health.permissions

class GoogleHealthPermissionsController(
    private val permissionsHandler: GoogleHealthPermissionsHandler
) {

    suspend fun hasMeasurementsWritePermissions(): Boolean? {
        return permissionsHandler.hasMeasurementsWritePermissions()
    }

    suspend fun hasWorkoutWritePermissions(): Boolean? {
        return permissionsHandler.hasWorkoutWritePermissions()
    }
}
