/*
 * User input events as sealed cases: edited portion-grams text, edited comment text, and a confirm
 * menu click.
 */
package fitness.online.app.activity.main.fragment.handbook.product

sealed interface Action {
    data class OnPortionGramsTextChanged(val portionGrams: String) : Action

    data class OnCommentTextChanged(val comment: String) : Action

    data object ConfirmMenuItemClicked : Action
}
