package fitness.online.app.feature.handbook.ui.sportFood.details

/**
 * Вью эффект.
 */
internal sealed interface SideEffect {
}
