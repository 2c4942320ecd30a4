/*
 * Turns a click on one dashboard edit-widget row into a call on that row's own listener, with the
 * action fixed by the int given at construction.
 */
package app.dashboard.callbacks;

import android.view.View;

import fitness.online.app.recycler.data.dashboard.EditWidgetDashboardData;
import fitness.online.app.recycler.holder.dashboard.EditWidgetDashboardHolder;
import fitness.online.app.recycler.item.dashboard.EditWidgetDashboardItem;

public final class EditWidgetClickListener implements View.OnClickListener {
    // 0 reports a click on the item, anything else toggles its checked state
    public final int kind;
    public final EditWidgetDashboardItem item;

    public EditWidgetClickListener(EditWidgetDashboardItem editWidgetDashboardItem, int kind) {
        this.kind = kind;
        this.item = editWidgetDashboardItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EditWidgetDashboardItem editWidgetDashboardItem = this.item;
                int viewType = EditWidgetDashboardHolder.VIEW_TYPE;
                editWidgetDashboardItem.listener.onItemClicked(editWidgetDashboardItem);
                return;
            }
            // Any kind other than 0, negative values included, ends up here.
            default: {
                EditWidgetDashboardItem editWidgetDashboardItem = this.item;
                int viewType = EditWidgetDashboardHolder.VIEW_TYPE;
                // Sends the negation of the current checked flag, so a checked row requests false;
                // the flag itself is not written here, and the cast throws if the item's data is
                // not EditWidgetDashboardData.
                editWidgetDashboardItem.listener.onCheckedChanged(editWidgetDashboardItem, !((EditWidgetDashboardData) editWidgetDashboardItem.data).checked);
                return;
            }
        }
    }
}
