package fitness.online.app.util.locale

/**
 * The stored locale control: its mode, the override tag it applies (blank for none) and the boot
 * count at which it was recorded.
 */
data class LocaleControlState(
    val mode: LocaleControlMode,
    val overrideTag: String,
    val bootCount: Int,
)
