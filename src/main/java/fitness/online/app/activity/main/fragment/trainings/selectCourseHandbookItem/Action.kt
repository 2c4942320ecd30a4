/*
 * User events on the handbook-item selection screen: category and item clicks, choosing an item by
 * id, comment edits, saving and going back.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem

/**
 * Событие
 */
sealed interface Action {
    data class CategoryItemClicked(val item: HandbookGeneralDelegateItem) : Action
    data class HandbookItemSelected(val handbookItemId: Long) : Action
    data class HandbookItemClicked(val handbookItemId: Long) : Action

    data class OnCommentTextChanged(val comment: String) : Action

    data object OnSaveClicked : Action

    data object BackClicked : Action
}
