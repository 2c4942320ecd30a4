/*
 * Gates tooltip requests for the result header. A request goes ahead only while disabled is false
 * and ToolTipPrefsHelper.isNeedShow allows that tooltip type.
 */
package fitness.online.app.activity.prileTec.result.adapter

import android.view.View

import fitness.online.app.util.TooltipModel
import fitness.online.app.util.UiUtil
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType

internal class PrileTecToolTipController {
    /**
     * Если true, подсказки не показываются.
     */
    var disabled: Boolean = false

    @JvmField
    var toolTipShown: Boolean = false

    fun showToolTipDialog(
        view: View,
        toolTipType: ToolTipType,
        pipPosition: ToolTipDialogPipPosition,
        model: TooltipModel
    ) {
        if (!disabled && ToolTipPrefsHelper.isNeedShow(toolTipType)) {
            // The controller passes itself to ToolTipClickAction, which UiUtil.runForView runs
            // against the given view.
            UiUtil.runForView(view, ToolTipClickAction(pipPosition, model, toolTipType, this))
        }
    }
}
