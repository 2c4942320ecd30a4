package fitness.online.app.permissions

/**
 * Outcome of a permission check or request. PERMANENTLY_DENIED means the system will not show the
 * request dialog again, so only the app settings can grant it.
 */
enum class PermissionState {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
