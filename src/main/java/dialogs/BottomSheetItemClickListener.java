/*
 * Click handler for one bottom sheet entry: it closes the currently shown sheet, then reports the
 * captured item and its position to the builder's listener.
 */
package dialogs;

import android.view.View;

import fitness.online.app.util.bottomSheet.BottomSheetHelper;
import fitness.online.app.util.bottomSheet.BottomSheetItem;
import fitness.online.app.util.bottomSheet.BottomSheetListener;

public final class BottomSheetItemClickListener implements View.OnClickListener {
    public final BottomSheetHelper.Builder builder;
    public final BottomSheetItem item;
    public final int position;

    public BottomSheetItemClickListener(BottomSheetHelper.Builder builder, BottomSheetItem item, int position) {
        this.builder = builder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Closing comes before the listener call and happens even when the builder has no
        // listener, in which case the click only closes the sheet.
        BottomSheetHelper.INSTANCE.closeCurrentBottomSheet();
        BottomSheetListener bottomSheetListener = this.builder.listener;
        if (bottomSheetListener != null) {
            bottomSheetListener.select(this.item, this.position);
        }
    }
}
