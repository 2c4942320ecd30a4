/*
 * A click listener for buttons on a muscle-group selection bottom sheet; the variant set at
 * construction picks between closing the sheet directly and sending a save action to the sheet's
 * view model.
 */
package cymevio;

import android.view.View;

import fitness.online.app.activity.main.fragment.analytics.muscles.selection.Action;
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment;

public final class CymeVioClickListener implements View.OnClickListener {
    public final int variant;
    public final MuscleGroupSelectionBottomSheetFragment fragment;

    public CymeVioClickListener(MuscleGroupSelectionBottomSheetFragment muscleGroupSelectionBottomSheetFragment, int i) {
        this.variant = i;
        this.fragment = muscleGroupSelectionBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        MuscleGroupSelectionBottomSheetFragment muscleGroupSelectionBottomSheetFragment = this.fragment;
        // 0 closes the sheet, any other variant saves the selection
        switch (i) {
            case 0:
                // Closing is done by the fragment itself, with no view-model action, so nothing is
                // saved.
                muscleGroupSelectionBottomSheetFragment.dismiss();
                return;
            default:
                // The sheet is not dismissed here; the view model receives only the save action.
                muscleGroupSelectionBottomSheetFragment.getViewModel().dispatchAction(Action.OnSaveButtonClicked.INSTANCE);
                return;
        }
    }
}
