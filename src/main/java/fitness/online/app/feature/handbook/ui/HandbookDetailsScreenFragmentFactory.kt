/*
 * Builds the details screen fragment for one handbook entry from its content type and id. Each
 * branch first asks the HandbookRepository for the entry and creates the fragment only when the
 * lookup returns non-null. Otherwise it throws IllegalArgumentException, so the caller gets either
 * a ready fragment or an exception. The lookups are suspend calls, so the method must be called
 * from a coroutine. Except for the FAQ category title, only the id is passed to the fragment; the
 * loaded object just proves the entry exists.
 */
package fitness.online.app.feature.handbook.ui

import androidx.fragment.app.Fragment
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInputData
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsFragment
import fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment
import fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment

class HandbookDetailsScreenFragmentFactory(
    private val handbookRepository: HandbookRepository
) {

    /**
     * Создает фрагмент с переданными [HandbookCategoryPostType] и [handbookId]
     *
     * @param postType тип контента справочника
     * @param handbookId идентификатор контента справочника (FAQ, Продукта питания и тд )
     *
     * @return [HandbookFaqDetailsFragment], [HandbookProductFragment], [HandbookPharmacyDetailsFragment],
     * [HandbookExerciseDetailsRootFragment] или [HandbookSportFoodDetailsFragment]
     */
    suspend fun createHandbookFragment(postType: HandbookCategoryPostType, handbookId: Long): Fragment {
        // The when is used as the returned value and has no else branch, so it must cover every
        // HandbookCategoryPostType value, and any new value needs its own branch here.
        return when (postType) {
            HandbookCategoryPostType.FAQ -> {
                // An FAQ also needs its root FAQ category, whose title is passed to the fragment.
                // If that category is missing, the call throws before the FAQ itself is looked up.
                val parentCategory = handbookRepository.getRootCategory(HandbookCategoryPostType.FAQ)
                    ?: throw IllegalArgumentException("No root category FAQ")
                // run only runs for a non-null FAQ; a null result falls through to the elvis and
                // throws with the requested id.
                handbookRepository.getFaq(handbookId)?.run {
                    HandbookFaqDetailsFragment.newInstance(categoryTitle = parentCategory.title, faqId = handbookId)
                } ?: throw IllegalArgumentException("No handbook FAQ with ID $handbookId")
            }
            HandbookCategoryPostType.PRODUCT -> {
                // Products are opened with DietProductAction.HideProductSection and, unlike the
                // other types, no selectable-mode flag.
                handbookRepository.getProductById(handbookProductId = handbookId)?.run {
                    HandbookProductFragment.newInstance(
                        inputData = HandbookProductInputData(
                            handbookProductId = handbookId,
                            dietProductAction = DietProductAction.HideProductSection
                        )
                    )
                } ?: throw IllegalArgumentException("No handbook product with ID $handbookId")
            }
            // Pharmacy, exercise and sport food all work the same way: check that the id exists,
            // then open them not selectable.
            HandbookCategoryPostType.PHARMACY ->
                handbookRepository.getPharmacy(handbookId)?.run {
                    HandbookPharmacyDetailsFragment.newInstance(pharmacyId = handbookId, isSelectableMode = false)
                } ?: throw IllegalArgumentException("No handbook pharmacy with ID $handbookId")

            HandbookCategoryPostType.EXERCISE ->
                handbookRepository.getExercise(handbookId)?.run {
                    // This fragment takes its mode flag as selectable rather than
                    // isSelectableMode, but false has the same role as in the pharmacy and sport
                    // food branches.
                    HandbookExerciseDetailsRootFragment.newInstance(exerciseId = handbookId, selectable = false)
                } ?: throw IllegalArgumentException("No handbook exercise with ID $handbookId")

            HandbookCategoryPostType.SPORT_FOOD ->
                handbookRepository.getSportFood(handbookId)?.run {
                    HandbookSportFoodDetailsFragment.newInstance(sportFoodId = handbookId, isSelectableMode = false)
                } ?: throw IllegalArgumentException("No handbook sport food with ID $handbookId")
        }
    }
}
