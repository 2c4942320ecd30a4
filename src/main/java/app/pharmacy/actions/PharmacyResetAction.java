/*
 * Completion action for the training pharmacy presenter that ends a load by clearing the loading
 * flag and refreshing the loading state. With kind 0 it then also dispatches
 * FragmentViewAction(15); any other kind does only the reset.
 */
package app.pharmacy.actions;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter;

import app.view.actions.FragmentViewAction;

import io.reactivex.functions.Action;

public final class PharmacyResetAction implements Action {
    public final int kind;
    public final TrainingPharmacyFragmentPresenter presenter;

    public PharmacyResetAction(TrainingPharmacyFragmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.presenter.setLoading(false);
                this.presenter.updateLoadingState();
                // Dispatched only after the loading state has been refreshed.
                this.presenter.executeViewAction(new FragmentViewAction(15));
                break;
            }
            default: {
                this.presenter.setLoading(false);
                this.presenter.updateLoadingState();
                break;
            }
        }
    }
}
