/*
 * Tab titles with the index of the tab that is currently selected.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.core.commonUiModels.TextUi

data class PrileTecTabsUi(
    val titles: List<TextUi>,
    val selectedIndex: Int,
)
