/*
 * Describes a dialog button by its text and click action. The secondary constructors wrap a string
 * resource in TextUi.Res and default the action to doing nothing.
 */
package fitness.online.app.util.extensions

import android.content.DialogInterface
import androidx.annotation.StringRes
import fitness.online.app.core.commonUiModels.TextUi

data class DialogButton(val textUi: TextUi, val onClicked: (dialog: DialogInterface) -> Unit) {

    constructor(@StringRes textRes: Int) : this(textRes, {})

    constructor(@StringRes textRes: Int, onClicked: (dialog: DialogInterface) -> Unit)
            : this(TextUi.Res(textRes), onClicked)
}
