/*
 * A Runnable that asks the training presenter to perform view action 12, wrapped together with the
 * presenter itself. Both kind branches issue the same action.
 */
package app.ui.training;

import app.events.PresenterViewAction;
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter;

public final class TrainingPresenterRunnable implements Runnable {
    public final int kind;
    public final TrainingFragmentPresenter presenter;

    public TrainingPresenterRunnable(TrainingFragmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The active flag is read when run rather than when built, so a runnable that runs
                // after the presenter turned inactive does nothing.
                if (presenter.active) {
                    presenter.executeViewAction(new PresenterViewAction(presenter, 12));
                }
                break;
            default:
                if (presenter.active) {
                    presenter.executeViewAction(new PresenterViewAction(presenter, 12));
                }
                break;
        }
    }
}
