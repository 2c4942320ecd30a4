/*
 * Routes clicks on the login screen's buttons to the fragment's view model as Actions, with the
 * kind code fixed at construction choosing which action is sent. The two social sign-in kinds
 * first cancel the authentication job held by the fragment, so an earlier sign-in attempt does not
 * keep running alongside the new one.
 */
package app.login;

import android.view.View;

import fitness.online.app.activity.login.fragment.Action;
import fitness.online.app.activity.login.fragment.LoginFragment;
import fitness.online.app.activity.login.social_facades.SocialProfileSource;

import kotlinx.coroutines.Job;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int kind) {
        this.kind = kind;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        LoginFragment loginFragment = this.fragment;
        // Kinds 0 and 1 start VKontakte and Facebook sign-in, 2 to 4 send the skip, email and
        // trainer actions, and any other value sends close.
        switch (kind) {
            case 0: {
                // authJob is read at click time, so a job started after this listener was built is
                // still cancelled; a null job is simply skipped.
                Job job = loginFragment.authJob;
                if (job != null) {
                    job.cancel(null);
                }
                loginFragment.getViewModel().dispatchAction(new Action.AuthorizeBySocialStarted(SocialProfileSource.VKONTAKTE));
                return;
            }
            case 1: {
                Job job = loginFragment.authJob;
                if (job != null) {
                    job.cancel(null);
                }
                loginFragment.getViewModel().dispatchAction(new Action.AuthorizeBySocialStarted(SocialProfileSource.FACEBOOK));
                return;
            }
            case 2: {
                loginFragment.getViewModel().dispatchAction(Action.SkipClicked.INSTANCE);
                return;
            }
            case 3: {
                loginFragment.getViewModel().dispatchAction(Action.ByEmailClicked.INSTANCE);
                return;
            }
            case 4: {
                loginFragment.getViewModel().dispatchAction(Action.ByTrainerClicked.INSTANCE);
                return;
            }
            default: {
                loginFragment.getViewModel().dispatchAction(Action.CloseClicked.INSTANCE);
                return;
            }
        }
    }
}
