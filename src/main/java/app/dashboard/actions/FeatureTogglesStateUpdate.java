/*
 * Orbit reducer for the feature-toggles debug screen that turns the view model's pending changes
 * into the save flag of the next state. It reads pendingChanges from the shared view model at call
 * time and returns withSaveEnabled applied to the current state. The flag is true exactly when at
 * least one change is pending.
 */
package app.dashboard.actions;

import fitness.online.app.activity.debug.DebugFeatureTogglesViewModel;
import fitness.online.app.activity.debug.FeatureTogglesViewState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class FeatureTogglesStateUpdate implements Function1 {
    /**
     * Both branches compute the same value, so kind does not change the outcome.
     */
    public final int kind;
    public final DebugFeatureTogglesViewModel model;

    public FeatureTogglesStateUpdate(DebugFeatureTogglesViewModel debugFeatureTogglesViewModel, int kind) {
        this.kind = kind;
        this.model = debugFeatureTogglesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                IntentContext intentContext = (IntentContext) obj;
                boolean isEmpty = this.model.pendingChanges.isEmpty();
                // isEmpty ^ true equals !isEmpty, so with two pending changes the flag is true and
                // with none it is false, the same as the default branch.
                return FeatureTogglesViewState.withSaveEnabled((FeatureTogglesViewState) intentContext.getState(), isEmpty ^ true);
            }
            default: {
                IntentContext intentContext = (IntentContext) obj;
                boolean isEmpty = this.model.pendingChanges.isEmpty();
                return FeatureTogglesViewState.withSaveEnabled((FeatureTogglesViewState) intentContext.getState(), !isEmpty);
            }
        }
    }
}
