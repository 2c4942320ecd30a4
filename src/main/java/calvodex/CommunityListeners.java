/*
 * Routes three UI callbacks of the community screen to the fragment's presenter: a filter result,
 * a swipe refresh and search text changes. Every handler casts fragment.presenter to
 * CommunityFragmentPresenter, so that presenter must be in place before any callback fires, or the
 * cast throws.
 */
package calvodex;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.TaskRunnable;

import fitness.online.app.activity.main.fragment.community.CommunityFragment;
import fitness.online.app.activity.main.fragment.community.CommunityFragmentPresenter;
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragment;
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter;
import fitness.online.app.view.FoSearchView;

public final class CommunityListeners
        implements CommunityFilterFragment.ProcessResultListener,
        SwipeRefreshLayout.OnRefreshListener,
        FoSearchView.Listener
{
    public final CommunityFragment fragment;

    public CommunityListeners(CommunityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.reloadRequested = true;
        ((CommunityFragmentPresenter) fragment.presenter).refresh();
    }

    @Override
    public void usersFilter(UsersFilter usersFilter)
    {
        final CommunityFragmentPresenter p = (CommunityFragmentPresenter) fragment.presenter;
        // The filter is not applied inline. It is posted as task 22 on the presenter's handler and
        // runs after 10 ms.
        p.handler.postDelayed(new TaskRunnable(22, p, usersFilter), 10L);
    }

    @Override
    public void onTextChanged(String text)
    {
        fragment.reloadRequested = true;
        final CommunityFragmentPresenter p = (CommunityFragmentPresenter) fragment.presenter;
        // searchQuery is stored before loadUsers so that the load sees the new text. The first
        // flag is false for empty or null text and true otherwise.
        p.searchQuery = text;
        p.loadUsers(!TextUtils.isEmpty(text), false, false);
    }
}
