/*
 * Pharmacy details user actions: the text size tap and the select tap.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

sealed interface Action {

    data object TextSizeClicked : Action
    data object OnSelectClicked : Action
}
