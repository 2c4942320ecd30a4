/*
 * Wraps one reacted-user item as a deferred action that a presenter later runs against its view,
 * casting that view to the dislikes or likes contract according to the kind.
 */
package app.reaction.callbacks;

import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragmentContract;
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragmentContract;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.item.ReactedUserItem;

public final class ReactedUserViewAction implements BasePresenter.ViewAction {
    // Selects which view and which view method receive the item
    public final int kind;
    public final ReactedUserItem item;

    public ReactedUserViewAction(ReactedUserItem reactedUserItem, int kind) {
        this.kind = kind;
        this.item = reactedUserItem;
    }

    @Override // fitness.online.app.mvp.BasePresenter.ViewAction
    public final void execute(MvpView mvpView) {
        // The view passed in must implement the contract the kind picks: 0 and 1 cast to the
        // dislikes view, 2 and any other value to the likes view, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((DislikesFragmentContract.View) mvpView).addItem(this.item);
                return;
            case 1:
                ((DislikesFragmentContract.View) mvpView).updateItem(this.item);
                return;
            case 2:
                ((LikesFragmentContract.View) mvpView).updateItem(this.item);
                return;
            // Every value outside 0 to 2 adds the item to the likes view.
            default:
                ((LikesFragmentContract.View) mvpView).addItem(this.item);
                return;
        }
    }
}
