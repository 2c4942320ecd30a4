/*
 * Describes the measurements button row, with text defaulting to the open-measurements string and
 * the filled button style.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.utils.extensions.UiKitButtonFillStyle
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Data class equality compares only textUi and buttonStyle, since id is declared in the body, so
 * two default instances are equal.
 */
data class MeasurementsButtonDelegateItem(
    val textUi: TextUi = TextUi.Res(R.string.open_measurements),
    val buttonStyle: UiKitButtonFillStyle = UiKitButtonFillStyle.FILLED
) : AdapterDelegateItem {
    // Fixed id: only one such button is shown in the list
    override val id = -391992262L
}
