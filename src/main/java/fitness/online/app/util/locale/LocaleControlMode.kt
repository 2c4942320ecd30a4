package fitness.online.app.util.locale

/**
 * Who controls the app locale override, see [LocalePolicy].
 */
enum class LocaleControlMode {
    SYSTEM,
    SYSTEM_FALLBACK,
    USER,
    RESTORING_USER,
}
