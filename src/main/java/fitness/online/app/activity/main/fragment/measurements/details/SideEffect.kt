package fitness.online.app.activity.main.fragment.measurements.details

/**
 * Side-эффект
 */
internal sealed interface SideEffect
