package fitness.online.app.feature.handbook.ui.sportFood.details

/**
 * Действия на экране.
 */
sealed interface Action {

    /**
     * Нажатие на кнопку выбор из этого спорт продукта.
     */
    data object OnSelectClicked : Action

    /**
     * Нажатие на кнопку "В" - размер текста.
     */
    data object TextSizeClicked : Action
}
