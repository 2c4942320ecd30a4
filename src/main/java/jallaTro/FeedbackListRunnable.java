/*
 * Applies a batch of feedback items to a UserFeedBackFragment's adapter and toggles the fragment's
 * empty view against its list, packaged as a Runnable that holds the fragment and the list. Type 0
 * replaces the adapter's contents; any other type appends.
 */
package jallaTro;

import com.trimf.recycler.adapter.BaseAdapter;

import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragment;
import fitness.online.app.databinding.FragmentUserFeedbackBinding;

import java.util.List;

public final class FeedbackListRunnable implements Runnable {

    // 0: replace the items, otherwise: append them
    public final int type;

    public final UserFeedBackFragment fragment;

    /**
     * Read when run is called, and isEmpty is called on it in both branches, so it must not be
     * null.
     */
    public final List items;

    public FeedbackListRunnable(UserFeedBackFragment userFeedBackFragment, List list, int type) {
        this.type = type;
        this.fragment = userFeedBackFragment;
        this.items = list;
    }

    public final void run() {
        int type = this.type;
        List list = this.items;
        UserFeedBackFragment userFeedBackFragment = this.fragment;
        switch (type) {
            case 0:
                // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of emptyView and list
                // shows; an empty list, for example, shows emptyView and hides list.
                userFeedBackFragment.adapter.setItems(list);
                ((FragmentUserFeedbackBinding) userFeedBackFragment.binding).emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                ((FragmentUserFeedbackBinding) userFeedBackFragment.binding).listLayout.list.setVisibility(list.isEmpty() ? 8 : 0);
                return;
            default:
                // An empty appended batch keeps the current visibility; a non-empty one shows the
                // list and hides the empty view.
                userFeedBackFragment.adapter.addItems(list, true);
                if (!list.isEmpty()) {
                    ((FragmentUserFeedbackBinding) userFeedBackFragment.binding).emptyView.setVisibility(8);
                    ((FragmentUserFeedbackBinding) userFeedBackFragment.binding).listLayout.list.setVisibility(0);
                }
                return;
        }
    }
}
