/*
 * Function bound to a MusclesFragment that does one of five things, picked by mode. Mode 0 parses
 * the fragment's arguments bundle into AnalyticsPageFragmentArgs, and modes 1 to 3 dispatch one
 * click action each to the fragment's view model and return Unit. Any other mode returns the
 * selected pie chart type from the view model's state. Each call reads the fragment's arguments
 * and view model again when invoked.
 */
package app.muscles;

import fitness.online.app.activity.main.fragment.analytics.AnalyticsPageFragmentArgs;
import fitness.online.app.activity.main.fragment.analytics.muscles.Action;
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment;
import fitness.online.app.activity.main.fragment.analytics.muscles.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class MusclesFragmentSupplier implements Function0 {
    public final MusclesFragment fragment;
    public final int mode;

    public MusclesFragmentSupplier(MusclesFragment musclesFragment, int mode) {
        this.mode = mode;
        this.fragment = musclesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return AnalyticsPageFragmentArgs.Companion.fromBundle(this.fragment.getArguments());
            case 1:
                this.fragment.getViewModel().dispatchAction(Action.PieChartClickedWhenLocked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.fragment.getViewModel().dispatchAction(Action.MuscleGroupPercentagesClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.fragment.getViewModel().dispatchAction(Action.MuscleGroupSelectionItemClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Reads the state flow's current value directly instead of collecting it, so the
                // result is a snapshot taken at call time.
                return ((ViewState) this.fragment.getViewModel().getContainer().getStateFlow().getValue()).getSelectedPieChartType();
        }
    }
}
