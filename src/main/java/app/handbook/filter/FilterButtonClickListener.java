/*
 * Click listener for the product filter screen's buttons: it sends one filter action to the
 * fragment's view model and picks the action from the mode given at construction.
 */
package app.handbook.filter;

import android.view.View;

import fitness.online.app.feature.handbook.ui.calories.filter.Action;
import fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterFragment;

public final class FilterButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final HandbookProductFilterFragment fragment;

    public FilterButtonClickListener(HandbookProductFilterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Mode 0 sends ResetFiltersClicked, and any other mode sends ApplyFiltersClicked.
            case 0: {
                this.fragment.getViewModel$app()
                        .dispatchAction(Action.ResetFiltersClicked.INSTANCE);
                return;
            }
            default: {
                this.fragment.getViewModel$app()
                        .dispatchAction(Action.ApplyFiltersClicked.INSTANCE);
                return;
            }
        }
    }
}
