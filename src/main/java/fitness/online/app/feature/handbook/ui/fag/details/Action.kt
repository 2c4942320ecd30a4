/*
 * User actions the FAQ details screen sends to its view model.
 */
package fitness.online.app.feature.handbook.ui.fag.details

sealed interface Action {
    data object TextSizeClicked : Action
}
