/*
 * Reacts to a dialog button on behalf of a fragment, with the int type choosing the action. Type 0
 * opens the login screen. Type 1 retries fitness authorization from the fragment's activity and
 * feeds the result to AuthResultConsumer type 1. Any other type cancels authorization on every
 * client provider of the global fit authenticator and then tells the presenter that authorization
 * finished.
 */
package app.callback;

import android.content.DialogInterface;

import fitness.online.app.fit.ClientProvider;
import fitness.online.app.fit.GlobalFitClient;
import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.util.IntentHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * AuthResultConsumer uses 1 for the rationale dialog's retry button and 2 for its decline
     * button.
     */
    public final int type;

    public final BaseFragment fragment;

    public DialogClickHandler(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                IntentHelper.openLoginActivity(this.fragment.requireActivity(), true);
                return;
            case 1:
                BaseFragment baseFragment = this.fragment;
                // The result goes to AuthResultConsumer type 1, which reports any result other
                // than WAIT_RESULT to the presenter and never reopens the rationale dialog, so a
                // retry cannot loop back into the same warning.
                baseFragment.compositeDisposable.c(GlobalFitClient.getInstance().getAuthenticator().authorize(baseFragment.requireActivity(), false, false).e(AndroidSchedulers.a()).subscribe(new AuthResultConsumer(baseFragment, 1), new kotlin.reflect.jvm.internal.impl.builtins.a_2(8)));
                return;
            default:
                // cancelAuthorization is called on every provider's client before the presenter is
                // notified, so onFitAuthFinished runs only after that has been called on all of
                // them; a null presenter leaves it unreported.
                Iterator<ClientProvider> it = GlobalFitClient.getInstance().getAuthenticator().clientProviders.iterator();
                while (it.hasNext()) {
                    it.next().getClient().getAuthenticator().cancelAuthorization();
                }
                BaseFragmentPresenter baseFragmentPresenter = this.fragment.presenter;
                if (baseFragmentPresenter != null) {
                    baseFragmentPresenter.onFitAuthFinished();
                    return;
                }
                return;
        }
    }
}
