package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Обработчик клика по иконке назад.
 */
internal suspend fun Syntax<ViewState, SideEffect>.onClickBack() = postSideEffect(
    sideEffect = Navigation.GoBack,
)
