/*
 * Shows a yes/no confirmation dialog on a fragment view, with the title and message given as
 * string resource ids, before ending the current workout. The yes button is handled by
 * DialogActionListener type 0, which finishes the training session through the presenter. The no
 * button goes to DialogClickDispatcher type 0 with the same finish listener.
 */
package app.callback;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.FragmentView;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer;

public final class ConfirmDialogAction implements BasePresenter.ViewAction {
    public final BaseFragmentPresenter presenter;
    public final int titleRes;
    public final int messageRes;
    public final WorkoutSessionTimer.OnFinishTrainingListener listener;

    public ConfirmDialogAction(BaseFragmentPresenter presenter, int titleRes, int messageRes, WorkoutSessionTimer.OnFinishTrainingListener listener) {
        this.presenter = presenter;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.listener = listener;
    }

    @Override
    public void showConfirmDialog(MvpView mvpView) {
        FragmentView fragmentView = (FragmentView) mvpView;
        // A titleRes of 0 means no title, so null is passed instead of resolving resource 0; the
        // message resource is resolved in every case.
        fragmentView.showDialog(titleRes == 0 ? null : App.getContext().getString(titleRes), App.getContext().getString(messageRes), new DialogActionListener(presenter, fragmentView, listener, 0), new DialogClickDispatcher(listener, 0), App.getContext().getString(R.string.yes), App.getContext().getString(R.string.no));
    }
}
