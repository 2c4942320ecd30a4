/*
 * Click handler that starts a submit on the SupportFragment's presenter. For kind 0 it first
 * checks whether the presenter already holds items. The submit path sets isSubmitting, dispatches
 * a view action and then calls refreshSubmitState, in that order.
 */
package support.actions;

import android.view.View;

import app.view.actions.FragmentViewAction;

import fitness.online.app.activity.main.fragment.support.SupportFragment;
import fitness.online.app.activity.main.fragment.support.SupportFragmentPresenter;

public final class SupportClickListener implements View.OnClickListener {
    public final SupportFragment fragment;
    public final int kind;
    public SupportClickListener(SupportFragment supportFragment, int i) {
        this.kind = i;
        this.fragment = supportFragment;
        }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The cast fails unless the fragment's presenter is a SupportFragmentPresenter.
                SupportFragmentPresenter supportFragmentPresenter = (SupportFragmentPresenter) this.fragment.presenter;
                // Kind 0 with no items behaves like the default branch. With items present it only
                // dispatches a SupportViewAction of kind 2, which shows the current items.
                if (supportFragmentPresenter.items.isEmpty()) {
                    supportFragmentPresenter.isSubmitting = true;
                    supportFragmentPresenter.dispatchAction(new FragmentViewAction(18));
                    supportFragmentPresenter.refreshSubmitState();
                    return;
                }
                supportFragmentPresenter.dispatchAction(new SupportViewAction(supportFragmentPresenter, 2));
                return;
            default:
                SupportFragmentPresenter supportFragmentPresenter2 = (SupportFragmentPresenter) this.fragment.presenter;
                supportFragmentPresenter2.isSubmitting = true;
                supportFragmentPresenter2.dispatchAction(new FragmentViewAction(18));
                supportFragmentPresenter2.refreshSubmitState();
                return;
        }
    }
}
