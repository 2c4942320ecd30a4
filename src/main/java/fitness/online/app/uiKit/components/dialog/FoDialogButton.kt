/*
 * Pairs a dialog button's label with its click callback; the secondary constructors wrap an Int
 * resource id or a raw string into TextUi.
 */
package fitness.online.app.uiKit.components.dialog

import fitness.online.app.core.commonUiModels.TextUi

/**
 * The generated equals compares onClicked by reference, so two buttons with the same label but
 * different lambdas differ.
 */
data class FoDialogButton(
    val textUi: TextUi,
    val onClicked: () -> Unit
) {

    constructor(textRes: Int, onClicked: () -> Unit): this(
        textUi = TextUi.Res(textRes),
        onClicked = onClicked
    )

    constructor(text: String, onClicked: () -> Unit): this(
        textUi = TextUi.Text(text),
        onClicked = onClicked
    )
}
