/*
 * Click handler for the handbook exercise list fragment that forwards a button press to the
 * fragment's view model as a singleton action.
 */
package handbook;

import android.view.View;

import fitness.online.app.feature.handbook.ui.exercises.list.Action;
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment;

public final class ExerciseListClickListener implements View.OnClickListener {
    public final int kind;
    public final HandbookExerciseListFragment fragment;

    public ExerciseListClickListener(HandbookExerciseListFragment handbookExerciseListFragment, int i) {
        this.kind = i;
        this.fragment = handbookExerciseListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        HandbookExerciseListFragment handbookExerciseListFragment = this.fragment;
        // Kind 0 dispatches ClearButtonClicked; every other kind dispatches AddButtonClicked. The
        // view model is fetched on each click, so it comes from the fragment at click time.
        switch (i) {
            case 0:
                handbookExerciseListFragment.getViewModel().dispatchAction(Action.ClearButtonClicked.INSTANCE);
                return;
            default:
                handbookExerciseListFragment.getViewModel().dispatchAction(Action.AddButtonClicked.INSTANCE);
                return;
        }
    }
}
