/*
 * Holds options for one health permission request; the delay defaults to zero milliseconds.
 */
package fitness.online.app.fit.google.health.permissions

data class GoogleHealthRequestConfig(
    val showDialogRationale: Boolean,
    val permissionType: GoogleHealthRequestPermissionType,
    val delayMillis: Long = 0
)
