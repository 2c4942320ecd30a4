/*
 * Zero-argument Kotlin callback that runs one of three fixed steps on a FeedFragment, picked by
 * kind, and always returns Unit. Kind 0 only schedules a FAB update. Kind 1 calls requestItemFocus
 * with null on the video scroll listener's focus requester. Any other kind first dispatches a
 * ScrollButtonStateChanged action carrying the scrolled-to-start state to the presenter, then
 * schedules the FAB update.
 */
package feed.actions;

import fitness.online.app.activity.main.fragment.feed.Action;
import fitness.online.app.activity.main.fragment.feed.FeedFragment;
import fitness.online.app.common.scrolling.ScrollToStartButtonState;
import fitness.online.app.recycler.VideoScrollListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedFragmentAction implements Function0 {
    public final FeedFragment fragment;
    public final int kind;
    public FeedFragmentAction(FeedFragment feedFragment, int i) {
        this.kind = i;
        this.fragment = feedFragment;
        }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        FeedFragment feedFragment = this.fragment;
        switch (kind) {
            case 0:
                feedFragment.scheduleFabUpdate();
                return Unit.INSTANCE;
            case 1:
                VideoScrollListener videoScrollListener = feedFragment.videoScrollListener;
                // The listener may be unset, and in that case kind 1 does nothing.
                if (videoScrollListener != null) {
                    videoScrollListener.focusRequester.requestItemFocus(null);
                }
                return Unit.INSTANCE;
            default:
                feedFragment.getPresenter().dispatchAction(new Action.ScrollButtonStateChanged(ScrollToStartButtonState.ScrolledToStart.INSTANCE));
                feedFragment.scheduleFabUpdate();
                return Unit.INSTANCE;
        }
    }
}
