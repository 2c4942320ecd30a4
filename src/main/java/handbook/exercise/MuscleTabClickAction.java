/*
 * Turns a tap on a muscle tab control into a one-off action sent to the fragment's view model. The
 * fragment and the type are fixed at construction, and the view model is looked up anew on each
 * invoke.
 */
package handbook.exercise;

import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.Action;
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Type 0 dispatches the model subscribe click, any other type the chart subscribe click.
public final class MuscleTabClickAction implements Function0 {
    public final int type;
    public final HandbookExerciseMuscleFragment fragment;

    public MuscleTabClickAction(HandbookExerciseMuscleFragment handbookExerciseMuscleFragment, int i) {
        this.type = i;
        this.fragment = handbookExerciseMuscleFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        HandbookExerciseMuscleFragment handbookExerciseMuscleFragment = this.fragment;
        switch (i) {
            case 0: {
                // getViewModel$app is called when the tap is handled, so the fragment must still
                // supply its view model at that point; the action is a shared INSTANCE, so no
                // per-tap data travels with it.
                handbookExerciseMuscleFragment.getViewModel$app()
                        .dispatchAction(Action.SubscribeOnModelClicked.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                handbookExerciseMuscleFragment.getViewModel$app()
                        .dispatchAction(Action.SubscribeOnChartClicked.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
