package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Загружает данные списка категорий и формирует его содержимое.
 */
internal suspend fun Syntax<ViewState, SideEffect>.fetchCategoriesList(
    viewModel: HandbookPharmacyListViewModel,
    /**
     * Id категории, для которой запрашивается список категорий.
     */
    categoryId: Long,
) = viewModel.repository.getCategories(parentCategory = categoryId)
    .let {
        // Each call replaces the whole items list with categories. Unlike emitItems, it posts no
        // scroll-to-top effect.
        return@let viewModel.categoryMapper.mapCategoriesToListItems(
            entities = it,
        )
    }
    .let {
        reduce {
            return@reduce state.copy(itemList = it)
        }
    }
