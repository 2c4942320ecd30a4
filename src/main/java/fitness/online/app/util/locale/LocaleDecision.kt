package fitness.online.app.util.locale

/**
 * The override tag to apply (blank lets the app follow the system) and the control state to store
 * with it.
 */
data class LocaleDecision(
    val localeOverrideTag: String,
    val controlState: LocaleControlState,
)
