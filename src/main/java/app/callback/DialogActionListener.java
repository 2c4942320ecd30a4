/*
 * Handles a click in a presenter-driven dialog, with the int type choosing both the action and how
 * the untyped data is cast. Type 0 finishes the active workout: it refreshes the options menu,
 * takes the current timer data and runs the finish-training interactor. Success goes to
 * MultiTaskCallback type 0 and errors go to MultiListener type 4. Any other type treats the
 * presenter as a feedback presenter and hands it a MultiViewAction with code 3 and the feedback
 * response.
 */
package app.callback;

import android.content.DialogInterface;

import app.dispatch.MultiListener;
import app.user.ui.MultiViewAction;

import fitness.online.app.App;
import fitness.online.app.activity.main.fragment.feedback.FeedbackFragmentPresenter;
import fitness.online.app.model.pojo.legacy.common.feedback.NewFeedbackResponse;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.mvp.FragmentView;
import fitness.online.app.mvp.contract.fragment.FeedbackFragmentContract$View;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData;
import fitness.online.app.util.scheduler.SchedulerTransformer;

import io.reactivex.schedulers.Schedulers;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Must match the concrete presenter, view and data classes; type 0 expects a finish-training
     * listener as data, and any other value expects a FeedbackFragmentPresenter, its view and a
     * NewFeedbackResponse.
     */
    public final int type;
    public final BaseFragmentPresenter presenter;
    public final FragmentView view;
    public final Object data;

    public DialogActionListener(BaseFragmentPresenter presenter, FragmentView view, Object data, int type) {
        this.type = type;
        this.presenter = presenter;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                WorkoutSessionTimer.OnFinishTrainingListener onFinishTrainingListener = (WorkoutSessionTimer.OnFinishTrainingListener) data;
                view.invalidateOptionsMenu();
                // The timer data is read once, before the request starts, so the same snapshot is
                // both sent to the interactor and passed to MultiTaskCallback, which only builds
                // its view action when that snapshot is non-null.
                WorkoutSessionTimerData workoutSessionTimerData = WorkoutSessionTimer.getCurrentData();
                ((BaseFragmentPresenter) presenter).compositeDisposable.c(App.getSingletonEntryPoint().finishTrainingInteractor().finishTrainingAndResolveResultsSingle(workoutSessionTimerData).e(Schedulers.c).b(SchedulerTransformer.create()).subscribe(new MultiTaskCallback((BaseFragmentPresenter) presenter, workoutSessionTimerData, onFinishTrainingListener, 0), new MultiListener((BaseFragmentPresenter) presenter, 4)));
                break;
            // The view itself is passed into the action rather than used directly here, so the
            // presenter decides when the feedback view receives the response.
            default:
                ((FeedbackFragmentPresenter) presenter).executeViewAction(new MultiViewAction(3, (FeedbackFragmentContract$View) view, (NewFeedbackResponse) data));
                break;
        }
    }
}
