package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Обработчик клика по элементу категории.
 */
internal suspend fun Syntax<ViewState, SideEffect>.onClickCategory(
    viewModel: HandbookPharmacyListViewModel,
    clicked: Action.CategoryItemClicked,
) = postSideEffect(
    sideEffect = Navigation.OpenCategoryPharmacy(
        rootCategoryId = viewModel.rootCategoryId,
        pharmacyCategoryId = clicked.item.id,
    ),
)
