/*
 * Handles the two outcomes of sending feedback for a FeedbackFragmentPresenter as an RxJava
 * Consumer: type 0 takes the NewFeedbackResponse, and any other type takes the Throwable. Both
 * paths hide progress first and then hand a view action to the presenter's runOnView.
 */
package feedback;

import app.events.ViewActionById;

import fitness.online.app.activity.main.fragment.feedback.FeedbackFragmentPresenter;
import fitness.online.app.model.pojo.legacy.common.feedback.NewFeedbackResponse;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.mvp.contract.fragment.FeedbackFragmentContract;

import io.reactivex.functions.Consumer;

import app.user.ui.MultiViewAction;

public final class FeedbackConsumer implements Consumer {

    // 0: feedback sent, otherwise: sending failed
    public final int type;

    public final FeedbackFragmentPresenter presenter;

    public FeedbackConsumer(FeedbackFragmentPresenter feedbackFragmentPresenter, int type) {
        this.type = type;
        this.presenter = feedbackFragmentPresenter;
    }

    public final void accept(Object obj) {
        int type = this.type;
        FeedbackFragmentPresenter feedbackFragmentPresenter = this.presenter;
        switch (type) {
            case 0:
                NewFeedbackResponse newFeedbackResponse = (NewFeedbackResponse) obj;
                feedbackFragmentPresenter.hideProgress();
                // The response travels inside the MultiViewAction, which runOnView applies to the
                // presenter's view.
                feedbackFragmentPresenter.runOnView(new MultiViewAction(2, feedbackFragmentPresenter, newFeedbackResponse));
                return;
            default:
                Throwable throwable = (Throwable) obj;
                feedbackFragmentPresenter.hideProgress();
                ViewActionById viewAction = new ViewActionById(19);
                feedbackFragmentPresenter.runOnView(viewAction);
                // The error itself is shown only when a view is attached; with no view, the
                // throwable is dropped after runOnView returns.
                MvpView view = feedbackFragmentPresenter.getView();
                if (view != null) {
                    ((FeedbackFragmentContract.View) view).showError(throwable);
                    return;
                }
                return;
        }
    }
}
