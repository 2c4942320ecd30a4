/*
 * Routes RxJava results for paged feedback loading to one of four UserFeedBackFragmentPresenter
 * handlers picked by type: 0 goes to handlePage, 1 to handlePageError, 2 to handleNextPage, and
 * every other value to handleNextPageError.
 */
package jallaTro;

import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragmentPresenter;
import fitness.online.app.feature.trainer.feedback.data.FeedbackPage;

import io.reactivex.functions.Consumer;

public final class FeedbackPageConsumer implements Consumer {

    /**
     * Types 0 and 2 expect a FeedbackPage, while 1 and every other value expect a Throwable;
     * passing the other kind throws ClassCastException.
     */
    public final int type;

    public final UserFeedBackFragmentPresenter presenter;

    public FeedbackPageConsumer(UserFeedBackFragmentPresenter userFeedBackFragmentPresenter, int type) {
        this.type = type;
        this.presenter = userFeedBackFragmentPresenter;
    }

    public final void accept(Object obj) {
        int type = this.type;
        UserFeedBackFragmentPresenter userFeedBackFragmentPresenter = this.presenter;
        switch (type) {
            case 0:
                userFeedBackFragmentPresenter.handlePage((FeedbackPage) obj);
                return;
            case 1:
                userFeedBackFragmentPresenter.handlePageError((Throwable) obj);
                return;
            case 2:
                userFeedBackFragmentPresenter.handleNextPage((FeedbackPage) obj);
                return;
            default:
                userFeedBackFragmentPresenter.handleNextPageError((Throwable) obj);
                return;
        }
    }
}
