/*
 * Actions the FAQ list screen sends to its view model: a tapped item or new search text.
 */
package fitness.online.app.feature.handbook.ui.fag.list

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem

sealed interface Action {

    class CategoryClicked(
        val item: HandbookBackgroundDelegateItem
    ) : Action

    class SearchTextChanged(
        val query: String
    ) : Action
}
