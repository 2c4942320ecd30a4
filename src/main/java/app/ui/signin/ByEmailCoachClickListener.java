/*
 * Routes clicks on the coach e-mail sign-in screen to its presenter as numbered view actions. Kind
 * 0 sends action 23 and any other kind sends action 20. The presenter is read from the fragment
 * and cast to the coach e-mail presenter on each click, not cached.
 */
package app.ui.signin;

import android.view.View;

import app.events.ViewActionById;
import fitness.online.app.activity.byEmail.fragment.coach.ByEmailCoachFragmentPresenter;
import fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment;

public final class ByEmailCoachClickListener implements View.OnClickListener {
    public final int kind;
    public final SignInByEmailCoachFragment fragment;

    public ByEmailCoachClickListener(SignInByEmailCoachFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ByEmailCoachFragmentPresenter presenter = (ByEmailCoachFragmentPresenter) fragment.presenter;
                // A null presenter, or one reporting work in progress, makes the click a no-op, so
                // taps during a running request send nothing.
                if (presenter != null && !presenter.isInProgress()) {
                    presenter.executeViewAction(new ViewActionById(23));
                }
                break;
            }
            default: {
                ByEmailCoachFragmentPresenter presenter = (ByEmailCoachFragmentPresenter) fragment.presenter;
                if (presenter != null && !presenter.isInProgress()) {
                    presenter.executeViewAction(new ViewActionById(20));
                }
                break;
            }
        }
    }
}
