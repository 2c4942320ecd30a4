/*
 * Turns a click into an action dispatched to the diet fragment's view model. Kind 0 sends
 * AddNewMealClicked, and any other kind sends OnSubscriptionItemClicked.
 */
package app.training.diet;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.Action;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrainingDietClickAction implements Function0{
    public final int kind;
    public final TrainingDietFragment fragment;

    public TrainingDietClickAction(TrainingDietFragment fragment, int kind){
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(){
        switch(this.kind){
            case 0:
                {
                    // The view model is fetched through the fragment when the click happens, not
                    // at construction, so each click uses whatever getViewModel returns at that
                    // moment.
                    this.fragment.getViewModel().dispatchAction(Action.AddNewMealClicked.INSTANCE);
                    break;
                }
            default:
                {
                    this.fragment.getViewModel().dispatchAction(Action.OnSubscriptionItemClicked.INSTANCE);
                }
        }

        // Unit satisfies the Object return type of Function0.
        return Unit.INSTANCE;
    }
}
