/*
 * Consumes the result of a fitness-data authorization request made for a fragment and decides what
 * happens next. With type 0, a SHOW_HEALTH_DIALOG_RATIONALE result opens a warning dialog. That
 * dialog's positive button retries authorization through DialogClickHandler type 1, and its
 * negative button cancels through type 2. With any other type, and with type 0 when no dialog is
 * shown, every result except WAIT_RESULT tells the fragment's presenter that authorization
 * finished.
 */
package app.callback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fitness.online.app.R;
import fitness.online.app.fit.data.FitAuthResult;
import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.mvp.BaseFragmentPresenter;

import io.reactivex.functions.Consumer;

public final class AuthResultConsumer implements Consumer {

    /**
     * Only 0 can show the rationale dialog; DialogClickHandler builds this consumer with 1 for its
     * retry, so a retried authorization never shows the dialog again.
     */
    public final int type;

    public final BaseFragment fragment;

    public AuthResultConsumer(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        FitAuthResult fitAuthResult = (FitAuthResult) obj;
        switch (this.type) {
            case 0:
                FitAuthResult fitAuthResult2 = FitAuthResult.SHOW_HEALTH_DIALOG_RATIONALE;
                BaseFragment baseFragment = this.fragment;
                if (fitAuthResult == fitAuthResult2) {
                    new MaterialAlertDialogBuilder(baseFragment.requireContext()).setTitle(R.string.onboarding_health_skip_warning_title).setMessage(R.string.onboarding_health_skip_warning_description).setPositiveButton(R.string.onboarding_health_skip_warning_positive_button, new DialogClickHandler(baseFragment, 1)).setNegativeButton(R.string.onboarding_health_skip_warning_negative_button, new DialogClickHandler(baseFragment, 2)).show();
                    return;
                } else if (fitAuthResult != FitAuthResult.WAIT_RESULT) {
                    BaseFragmentPresenter baseFragmentPresenter = baseFragment.presenter;
                    if (baseFragmentPresenter != null) {
                        baseFragmentPresenter.onFitAuthFinished();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Same reporting rule as type 0, without the rationale check, so
                // SHOW_HEALTH_DIALOG_RATIONALE is treated here like any finished result.
                if (fitAuthResult != FitAuthResult.WAIT_RESULT) {
                    BaseFragmentPresenter baseFragmentPresenter2 = this.fragment.presenter;
                    if (baseFragmentPresenter2 != null) {
                        baseFragmentPresenter2.onFitAuthFinished();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
