package fitness.online.app.feature.handbook.ui.sportFood.list

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.HandbookSportFoodDelegateItem

/**
 * Действия на экране.
 */
internal sealed interface Action {

    /**
     * Нажатие на элемент списка - категорию.
     */
    class CategoryItemClicked(val item: HandbookGeneralDelegateItem) : Action

    /**
     * Нажатие на элемент списка - спорт продукт.
     */
    class SportFoodItemClicked(val item: HandbookSportFoodDelegateItem) : Action

    /**
     * Изменение текста поиска.
     */
    class SearchTextChanged(val query: String) : Action

    /**
     * Нажатие на кнопку навигации назад.
     */
    data object BackClicked : Action
}
