/*
 * Lets one class stand in for several Rx consumers of the community presenter, picked by kind, and
 * also serve as the click listener for user items. Kind 0 hands a remote user list to
 * onUsersLoaded and kind 2 hands a local list to onLocalUsersLoaded. Kind 1 treats the value as a
 * remote failure, and every other kind treats it as a local failure.
 */
package calvodex;

import app.user.ui.MultiViewAction;

import fitness.online.app.activity.main.fragment.community.CommunityFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.recycler.item.UserItem;

import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public final class CommunityPresenterCallbacks implements Consumer, UserItem.Listener
{
    // Selects which presenter callback accept() forwards to.
    public final int kind;
    public final CommunityFragmentPresenter presenter;

    public CommunityPresenterCallbacks(CommunityFragmentPresenter presenter, int kind)
    {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object)
    {
        switch (kind) {
            // Any kind other than 0, 1 or 2 lands here, and the value must then be a Throwable or
            // the cast throws.
            default: {
                presenter.onLocalUsersFailed((Throwable) object);
                return;
            }
            case 2: {
                presenter.onLocalUsersLoaded((List) object);
                return;
            }
            case 1: {
                Throwable error = (Throwable) object;

                Timber.e(error, "Failed to load from remote, switching to local");

                presenter.handleError(error);
                presenter.onUsersLoadFailed(error);
                // The local load starts only after the error has been handled and the failure
                // reported.
                presenter.loadLocalUsers();
                return;
            }
            case 0: {
                presenter.onUsersLoaded((List) object);
                return;
            }
        }
    }

    @Override
    public void click(UserItem goal)
    {
        BasePresenter basePresenter = this.presenter;
        // The click is not handled here: it is wrapped as view action 16 together with the item
        // and passed to runOnView.
        basePresenter.runOnView(new MultiViewAction(16, basePresenter, goal));
    }

}
