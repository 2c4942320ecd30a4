package fitness.online.app.uiKit.components.common

import fitness.online.app.core.commonUiModels.TextUi

/**
 * One row of [UiKitActionsBottomSheet]: its text, its style and what a tap does.
 */
data class UiKitActionsBottomSheetItem(
    val text: TextUi,
    val onClick: () -> Unit,
    val style: Style = Style.DEFAULT,
) {

    /**
     * DESTRUCTIVE draws the row in the error colour, for actions such as delete.
     */
    enum class Style {
        DEFAULT,
        DESTRUCTIVE,
    }
}
