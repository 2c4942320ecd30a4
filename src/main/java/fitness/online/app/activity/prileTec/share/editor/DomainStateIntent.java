package fitness.online.app.activity.prileTec.share.editor;

import kotlin.jvm.functions.Function1;

/**
 * Applying it ignores the argument and reduces the domain state captured at construction.
 */
public final class DomainStateIntent implements Function1 {
    public final ShareEditorViewModel.DomainState domainState;

    public DomainStateIntent(ShareEditorViewModel shareEditorViewModel, ShareEditorViewModel.DomainState domainState) {
        this.domainState = domainState;
    }

    @Override
    public final Object invoke(Object obj) {
        return ShareEditorViewModel.reduceState(this.domainState);
    }
}
