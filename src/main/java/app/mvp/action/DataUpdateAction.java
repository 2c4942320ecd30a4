/*
 * View action that hands a batch of loaded items to an endless-list view, either replacing its
 * contents or appending to them.
 */
package app.mvp.action;

import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;

import java.util.List;

public final class DataUpdateAction implements BasePresenter.ViewAction {
    public final boolean replace;
    public final boolean hasMore;
    public final List items;

    public DataUpdateAction(boolean replace, List items, boolean hasMore) {
        this.replace = replace;
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public final void execute(MvpView view) {
        BaseEndlessFragmentContract.View actionView = (BaseEndlessFragmentContract.View) view;
        if (replace) {
            // Replacement passes hasMore along and happens even for an empty list.
            actionView.dataReplace(this.items, this.hasMore);
            return;
        }
        // XOR with true negates isEmpty, so appending an empty list does nothing and leaves the
        // empty state as it was. hasMore is not used on this path.
        if (items.isEmpty() ^ true) {
            actionView.showEmpty(false);
            actionView.dataLoaded(items);
        }
    }
}
