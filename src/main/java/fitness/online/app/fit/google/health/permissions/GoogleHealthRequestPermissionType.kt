package fitness.online.app.fit.google.health.permissions

/**
 * How Health Connect permissions are asked for: the runtime permission dialog, or the Health
 * Connect settings screen once the dialog can no longer be shown.
 */
enum class GoogleHealthRequestPermissionType {
    RUNTIME,
    SETTINGS
}
