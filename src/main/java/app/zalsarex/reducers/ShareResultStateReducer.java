/*
 * Builds the next state for an Orbit intent by putting the held share result model into the
 * current state, with branch choosing the state type.
 */
package app.zalsarex.reducers;

import fitness.online.app.activity.prileTec.share.ShareOptionsViewState;
import fitness.online.app.activity.prileTec.share.ShareResultUiModel;
import fitness.online.app.activity.prileTec.share.selfie.ViewState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ShareResultStateReducer implements Function1 {
    public final int branch;
    public final ShareResultUiModel model;

    public ShareResultStateReducer(int branch, ShareResultUiModel model) {
        this.branch = branch;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext intentContext = (IntentContext) obj;
        switch (this.branch) {
            case 0:
                ShareOptionsViewState shareOptionsViewState = (ShareOptionsViewState) intentContext.getState();
                // The selected tab is read and passed back, so only the model changes; a state on
                // tab 2 stays on tab 2.
                int selectedTabIndex = shareOptionsViewState.selectedTabIndex;
                return shareOptionsViewState.copy(selectedTabIndex, this.model);
            default:
                // Any branch other than 0 treats the state as a selfie ViewState, passing nulls
                // first, the model fourth and the constant 7.
                return ViewState.copyWithDefaults((ViewState) intentContext.getState(), null, null, null, this.model, 7);
        }
    }
}
