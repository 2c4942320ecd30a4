/*
 * Bundles five zero-argument callbacks for the post screen, chosen by kind. They build a focus
 * requester tied to the fragment's lifecycle scope, retry paging, show the subscribe tooltip, stop
 * the refresh indicator, and report whether the fragment is not awaiting a load. The return value
 * differs by kind, so each caller must expect the type of its own branch.
 */
package app.lambda;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.PagingDataPresenter;
import androidx.paging.PagingLogger;

import fitness.online.app.R;
import fitness.online.app.activity.main.fragment.feed.post.PostFragment;
import fitness.online.app.recycler.PostAdapterItemFocusRequester;
import fitness.online.app.util.TooltipModel;
import fitness.online.app.util.extensions.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostFragmentCallback implements Function0 {
    public final int kind;

    public final PostFragment fragment;

    public PostFragmentCallback(PostFragment postFragment, int i) {
        this.kind = i;
        this.fragment = postFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PostFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A new requester is built on every call, so callers that need a single shared one
                // must keep the first result.
                return new PostAdapterItemFocusRequester(LifecycleOwnerKt.getLifecycleScope(fragment));
            case 1:
                // Retry the last failed page load
                PagingDataPresenter presenter = fragment.getPagedDelegatesAdapter3().b.h;
                PagingLogger logger = PagingLogger.INSTANCE;
                // Level 3 is checked first, so the log message is only passed on when that level
                // is enabled.
                if (PagingLogger.isLoggable(3)) {
                    logger.log(3, "Retry signal received", null);
                }
                presenter.c.a();
                return Unit.INSTANCE;
            case 2:
                FragmentExtensionsKt.showToolbarTooltipDialog(fragment, R.id.post_subscribe, TooltipModel.Companion.create().withIcon(R.drawable.ic_info_green).withTitle(R.string.tool_tip_post_subscribe_title).withContent(R.string.tool_tip_post_subscribe));
                return Unit.INSTANCE;
            case 3:
                fragment.getBinding().content.swipeRefresh.setRefreshing(false);
                return Unit.INSTANCE;
            default:
                // Covers kind 4 and any other value, and returns a Boolean; for example
                // awaitingLoad true yields false.
                return Boolean.valueOf(!fragment.awaitingLoad);
        }
    }
}
