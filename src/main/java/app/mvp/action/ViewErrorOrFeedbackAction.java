/*
 * View action with two uses, picked by constructor. The Throwable form (kind 0) shows an error
 * with its code on an endless-list view. The String form (kind 1) sets whether a feedback view's
 * send control is enabled.
 */
package app.mvp.action;

import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract;
import fitness.online.app.mvp.contract.fragment.FeedbackFragmentContract$View;
import fitness.online.app.util.StringUtils;

import java.io.Serializable;

public final class ViewErrorOrFeedbackAction implements BasePresenter.ViewAction {
    public final int kind;
    public final int code;
    /**
     * Holds a Throwable for kind 0 and a String for kind 1.
     */
    public final Serializable payload;

    public ViewErrorOrFeedbackAction(int code, String errorText) {
        this.kind = 1;
        this.code = code;
        this.payload = errorText;
    }

    public ViewErrorOrFeedbackAction(Throwable t, int code) {
        this.kind = 0;
        this.payload = t;
        this.code = code;
    }

    @Override
    public final void execute(MvpView view) {
        switch (this.kind) {
            case 0:
                ((BaseEndlessFragmentContract.View) view).showError((Throwable) this.payload, this.code);
                return;
            default:
                String text = (String) this.payload;
                FeedbackFragmentContract$View feedbackView = (FeedbackFragmentContract$View) view;
                boolean sendEnabled;
                // Sending is enabled only when code is non-zero and StringUtils.isEmptyTrimmed
                // reports the text as not empty. For example, code 0 disables it whatever the text
                // is.
                if (this.code != 0 && !StringUtils.isEmptyTrimmed(text)) {
                    sendEnabled = true;
                } else {
                    sendEnabled = false;
                }

                feedbackView.setSendEnabled(sendEnabled);
        }
    }
}
