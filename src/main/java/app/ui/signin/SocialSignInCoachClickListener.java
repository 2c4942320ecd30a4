/*
 * Handles clicks on the coach social sign-in screen by turning them into numbered view actions on
 * the fragment's presenter. Kind 0 sends action 23 when nothing is in progress. Any other kind
 * looks at the clicked view's id. The facebook and vkontakte buttons each check connectivity first
 * and send action 24 when offline. Otherwise they send their own action, 26 for facebook and 25
 * for vkontakte, unless a request is already running.
 */
package app.ui.signin;

import android.view.View;

import app.events.ViewActionById;
import fitness.online.app.R;
import fitness.online.app.activity.byEmail.fragment.coach.ByEmailCoachFragmentPresenter;
import fitness.online.app.activity.byEmail.fragment.coach.SocialSignInCoachFragment;
import fitness.online.app.mvp.BaseFragment;

import kotlin.Unit;

public final class SocialSignInCoachClickListener implements View.OnClickListener {
    public final int kind;
    public final SocialSignInCoachFragment fragment;

    public SocialSignInCoachClickListener(SocialSignInCoachFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = fragment;
        switch (kind) {
            case 0: {
                ByEmailCoachFragmentPresenter presenter = (ByEmailCoachFragmentPresenter) baseFragment.presenter;
                // Skipped when the presenter is null or busy, matching the e-mail screen's
                // behaviour for action 23.
                if (presenter != null && !presenter.isInProgress()) {
                    presenter.executeViewAction(new ViewActionById(23));
                }
                break;
            }
            default: {
                // Ids other than the two social buttons fall through both checks and send nothing.
                int id = view.getId();
                if (id != R.id.facebook) {
                    if (id == R.id.vkontakte) {
                        ByEmailCoachFragmentPresenter presenter = (ByEmailCoachFragmentPresenter) baseFragment.presenter;
                        if (presenter != null) {
                            // Without a connection only the "no connection" action is shown
                            if (!presenter.connectionMonitor.getConnectionInfo().connected) {
                                presenter.executeViewAction(new ViewActionById(24));
                            } else if (!presenter.isInProgress()) {
                                presenter.executeViewAction(new ViewActionById(25));
                                Unit unit = Unit.INSTANCE;
                            }
                        }
                    }
                } else {
                    ByEmailCoachFragmentPresenter presenter = (ByEmailCoachFragmentPresenter) baseFragment.presenter;
                    if (presenter != null) {
                        // The connectivity check runs before the in-progress check, so an offline
                        // tap sends 24 even while a request is running.
                        if (!presenter.connectionMonitor.getConnectionInfo().connected) {
                            presenter.executeViewAction(new ViewActionById(24));
                        } else if (!presenter.isInProgress()) {
                            presenter.executeViewAction(new ViewActionById(26));
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
                break;
            }
        }
    }
}
