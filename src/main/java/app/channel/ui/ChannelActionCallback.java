/*
 * Adapts a zero-argument callback into a one-argument action handler. The integer fixed at
 * construction picks which constant action object is passed to the stored handler each time invoke
 * runs. One class serves channel screen actions, activity tracking info types, muscle analytics,
 * training dashboard actions and course editing actions, so what the handler must accept depends
 * on the kind it was built with. Every branch returns Unit, so callers get no result beyond the
 * side effect of the handler.
 */
package app.channel.ui;

import fitness.online.app.activity.editCourse.ui.EditCourseAction;
import fitness.online.app.activity.prileTec.result.bottomsheet.ActivityTrackingInfoType;
import fitness.online.app.chat.ui.channel.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelActionCallback implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 24 each map to one constant, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;

    /**
     * Receives the chosen constant on every invoke. It must accept that constant's type for this
     * instance's kind, because the argument is passed as a plain Object.
     */
    public final Function1 onAction;

    /**
     * Nothing is checked here, so a kind outside 0 to 24 is accepted and later behaves like the
     * default branch.
     */
    public ChannelActionCallback(int i, Function1 function1) {
        this.kind = i;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case makes exactly one call on the handler and returns at once, so no two actions
        // are ever sent for one invoke.
        switch (this.kind) {
            case 0:
                this.onAction.invoke(Action.OnBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(Action.OnAvatarClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(Action.OnScrollToBottom.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 to 5 pass tracking info type constants rather than Action objects, so
                // the handler paired with these kinds must take that type.
                this.onAction.invoke(ActivityTrackingInfoType.CALORIES);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(ActivityTrackingInfoType.PULSE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(ActivityTrackingInfoType.STEPS);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.analytics.muscles.Action.ModelSubscribeClicked.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Kinds 7 to 12 use the training dashboard Action type, which shares its simple
                // name with the channel Action imported above; the full name keeps them apart.
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.EditDashboard.OnClick.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.MeasurementsButton.OnClick.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.NextButton.OnResetClicked.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.NextButton.OnSelectTemplateClicked.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.ExerciseHistory.OnSubscriptionClick.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.MuscleAnalytics.OnSubscriptionClick.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                // Kinds 13, 14, 16, 17 and 19 to 23 all send the same dismiss action. Changing one
                // of these cases changes only that kind, not the others.
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(EditCourseAction.OnSubscribeClicked.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onAction.invoke(EditCourseAction.OnDiscardChangesConfirmed.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.onAction.invoke(EditCourseAction.OnDialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.onAction.invoke(EditCourseAction.OnSaveClicked.INSTANCE);
                return Unit.INSTANCE;
            // Reached for kind 25 and for any value outside 0 to 24; for example kind 25 and kind
            // -1 both send the add-day action.
            default:
                this.onAction.invoke(EditCourseAction.OnAddDayClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
