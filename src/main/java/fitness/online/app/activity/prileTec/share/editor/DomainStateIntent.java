/*
 * Reducer for an Orbit intent that ignores the intent context and builds the next view state by
 * passing the stored domain state to ShareEditorViewModel.reduceState.
 */
package fitness.online.app.activity.prileTec.share.editor;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class DomainStateIntent implements Function1<IntentContext<ViewState>, ViewState> {
    public final ShareEditorViewModel.DomainState domainState;

    public DomainStateIntent(ShareEditorViewModel shareEditorViewModel, ShareEditorViewModel.DomainState domainState) {
        this.domainState = domainState;
    }

    @Override
    public final ViewState invoke(IntentContext<ViewState> obj) {
        return ShareEditorViewModel.reduceState(this.domainState);
    }
}
