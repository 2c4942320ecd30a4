package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.util.viewbinding.AdapterDelegateItem
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Обновляет состояние и отправляет сигнал отображению прокрутить список в начало.
 */
internal suspend fun Syntax<ViewState, SideEffect>.emitItems(list: List<AdapterDelegateItem>) {
    reduce {
        return@reduce state.copy(itemList = list)
    }
        .also {
            // Posted after every reduce, so each data or query change scrolls the list to the top.
            postSideEffect(ViewEffect.ScrollListTop)
        }
}
