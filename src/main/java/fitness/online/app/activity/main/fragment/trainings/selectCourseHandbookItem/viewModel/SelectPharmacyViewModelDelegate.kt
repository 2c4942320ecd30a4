/*
 * Lets a user pick a pharmacy handbook entry for a course and store it. The handbook repository
 * loads a category's pharmacies, which are mapped into list rows. On save, the course pharmacy
 * given at construction is copied with the chosen handbook id and comment. The copy is then sent
 * to the course pharmacy repository as an update or a create. The stored item is never reassigned,
 * so each save starts from the construction-time values.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.mapToUnit
import fitness.online.app.feature.handbook.domain.HandbookRepository

class SelectPharmacyViewModelDelegate(

    private val coursePharmacy: CourseHandbookItem.CoursePharmacy,
    private val handbookRepository: HandbookRepository,
    private val coursePharmacyRepository: CoursePharmacyRepository
) : SelectCourseHandbookViewModelDelegate {

    private val categoryPostType = HandbookCategoryPostType.PHARMACY

    override val handbookCategoryPostType: HandbookCategoryPostType
        get() = categoryPostType

    override suspend fun getHandbookUiItems(categoryId: Long): List<SelectCourseHandbookDelegateItem> {
        // Each row is built with isSelected set to false, so this method marks no entry as already
        // chosen.
        return handbookRepository.getPharmacies(categoryId).map {
            SelectCourseHandbookDelegateItem(
                id = it.id,
                name = it.title,
                imageUrl = it.photoUrl,
                isSelected = false
            )
        }
    }

    override suspend fun onSave(handbookItemId: Long, comment: String): Result<Unit> {
        // copy keeps itemId and the other fields and replaces only handbookId and comment. For
        // example, itemId 42 with chosen entry 7 becomes an update of item 42 that points at
        // handbook entry 7.
        val newCoursePharmacy = coursePharmacy.copy(
            handbookId = handbookItemId,
            comment = comment
        )
        // An item id of -1 means the pharmacy is not yet part of the course
        val result = if (newCoursePharmacy.itemId != -1L) {
            coursePharmacyRepository.updatePharmacy(newCoursePharmacy)
        } else {
            coursePharmacyRepository.createPharmacy(newCoursePharmacy)
        }

        // The repository's result is reduced to Result<Unit>, so callers learn only whether the
        // save succeeded or failed.
        return result.mapToUnit()
    }
}
