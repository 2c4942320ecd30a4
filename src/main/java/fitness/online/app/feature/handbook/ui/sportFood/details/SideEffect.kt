package fitness.online.app.feature.handbook.ui.sportFood.details

/**
 * Вью эффект.
 */
sealed interface SideEffect {
}
