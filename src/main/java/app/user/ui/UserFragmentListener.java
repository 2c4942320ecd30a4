/*
 * Reacts to each value from an Rx stream by posting a prices button update onto that button's view
 * queue, ignoring the value itself.
 */
package app.user.ui;

import fitness.online.app.activity.main.fragment.user.PricesButtonUpdater;
import fitness.online.app.activity.main.fragment.user.UserFragment;
import fitness.online.app.databinding.FragmentUserBinding;
import fitness.online.app.view.coordinatorLayout.OverlayBehaviour;

import io.reactivex.functions.Consumer;

public final class UserFragmentListener implements Consumer, OverlayBehaviour.Listener {
    public final UserFragment fragment;

    public UserFragmentListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    /**
     * Posting defers the update until the button's message queue runs it, instead of changing the
     * view inside the stream callback.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object it) {
        ((FragmentUserBinding) this.fragment.binding).pricesButton.post(new PricesButtonUpdater(this.fragment));
    }
}
