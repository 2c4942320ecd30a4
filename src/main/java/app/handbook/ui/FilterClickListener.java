/*
 * Click handler for the exercise filter screen that sends each click to the activity's view model
 * as one action. Kind 0 dispatches ClearClicked and any other kind dispatches SaveClicked. The
 * clicked view is ignored.
 */
package app.handbook.ui;

import android.view.View;

import fitness.online.app.feature.handbook.ui.exercises.filter.Action;
import fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final HandbookExerciseFilterActivity activity;

    public FilterClickListener(HandbookExerciseFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HandbookExerciseFilterActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The view model is fetched from the activity on every click instead of being
                // cached.
                activity.getViewModel().dispatchAction(Action.ClearClicked.INSTANCE);
                return;
            }
            default: {
                activity.getViewModel().dispatchAction(Action.SaveClicked.INSTANCE);
                return;
            }
        }
    }
}
