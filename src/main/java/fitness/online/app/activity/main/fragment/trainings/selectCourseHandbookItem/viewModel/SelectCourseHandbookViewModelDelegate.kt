/*
 * Covers the per-kind data work behind the course handbook picker: which handbook category type it
 * browses, loading a category's entries as list rows, and saving the chosen entry with a comment.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel

import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType

interface SelectCourseHandbookViewModelDelegate {

    val handbookCategoryPostType: HandbookCategoryPostType

    suspend fun getHandbookUiItems(categoryId: Long): List<SelectCourseHandbookDelegateItem>
    suspend fun onSave(handbookItemId: Long, comment: String): Result<Unit>
}
