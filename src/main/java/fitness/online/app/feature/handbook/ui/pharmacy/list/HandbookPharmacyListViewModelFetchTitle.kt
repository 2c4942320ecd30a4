package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Загружает заголовок экрана.
 * Бросает ошибку, если категория по переданному id не найдена.
 */
internal suspend fun Syntax<ViewState, SideEffect>.fetchTitle(
    viewModel: HandbookPharmacyListViewModel,
    /**
     * Id корневой категории, используется, если id открытой категории не передан.
     */
    rootCategoryId: Long,
    /**
     * Id открытой категории из аргументов навигации.
     */
    categoryId: Long?,
) = (categoryId ?: rootCategoryId)
    .let {
        // An explicit categoryId wins. rootCategoryId is looked up only when none was passed.
        return@let viewModel.repository.getCategory(categoryId = it)
    }
    .let {
        // A missing category throws IllegalArgumentException instead of leaving the title unset.
        return@let requireNotNull(it) { "Category must be passed, but was $categoryId $rootCategoryId" }
    }
    .let {
        reduce {
            return@reduce state.copy(toolbarTitle = it.title)
        }
    }
