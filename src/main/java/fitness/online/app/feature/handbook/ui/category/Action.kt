/*
 * Defines the actions the category screen dispatches; the only one is a click that carries the
 * tapped category item.
 */
package fitness.online.app.feature.handbook.ui.category

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem

sealed interface Action {
    class CategoryClicked(val item: HandbookBackgroundDelegateItem) : Action
}
