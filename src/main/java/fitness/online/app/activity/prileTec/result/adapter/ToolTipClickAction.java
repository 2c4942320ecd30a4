/*
 * View action that opens a tooltip dialog anchored to the clicked view, using the stored pip
 * position and tooltip model.
 */
package fitness.online.app.activity.prileTec.result.adapter;

import android.view.View;

import fitness.online.app.util.DialogHelper;
import fitness.online.app.util.TooltipModel;
import fitness.online.app.util.UiUtil;
import fitness.online.app.util.dialog.ToolTipDialogPipPosition;
import fitness.online.app.util.toolTip.ToolTipPrefsHelper;
import fitness.online.app.util.toolTip.ToolTipType;

public final class ToolTipClickAction implements UiUtil.ViewAction {
    public final ToolTipDialogPipPosition pipPosition;
    public final PrileTecToolTipController controller;
    public final TooltipModel tooltipModel;
    public final ToolTipType toolTipType;
    public ToolTipClickAction(final ToolTipDialogPipPosition pipPosition, final TooltipModel tooltipModel, final ToolTipType toolTipType, final PrileTecToolTipController controller) {
        this.pipPosition = pipPosition;
        this.tooltipModel = tooltipModel;
        this.toolTipType = toolTipType;
        this.controller = controller;
    }

    @Override
    public final void onAction(View view) {
        // Only a non-null result from showToolTipDialog passes the tooltip type to
        // ToolTipPrefsHelper.shown and disables the controller. A null result leaves both
        // untouched, so a later call tries again.
        if (DialogHelper.showToolTipDialog(view.getContext(), view, null, this.pipPosition, this.tooltipModel) != null) {
            ToolTipPrefsHelper.shown(toolTipType);
            controller.setDisabled(true);
        }
    }
}
