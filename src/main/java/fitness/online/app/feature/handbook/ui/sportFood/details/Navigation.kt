/*
 * Navigation extends SideEffect, so navigation events share the side-effect type.
 */
package fitness.online.app.feature.handbook.ui.sportFood.details

/**
 * Навигация по приложению.
 */
sealed interface Navigation : SideEffect {

    data class CloseWithResult(
        val handbookSportFoodId: Long,
    ) : Navigation
}
