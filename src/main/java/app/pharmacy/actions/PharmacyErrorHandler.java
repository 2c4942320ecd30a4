/*
 * Error callback for the training pharmacy presenter. Given a Throwable, it clears the loading
 * flag, refreshes the loading state, and shows the error on the presenter's view when one is
 * attached. kind picks the variant: kind 0 stops there, while every other kind then also
 * dispatches FragmentViewAction(14) through the presenter.
 */
package app.pharmacy.actions;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentContract;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter;
import fitness.online.app.mvp.MvpView;

import app.view.actions.FragmentViewAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PharmacyErrorHandler implements Function1 {
    public final int kind;
    public final TrainingPharmacyFragmentPresenter presenter;

    public PharmacyErrorHandler(TrainingPharmacyFragmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable e = (Throwable) obj;
                // setLoading comes first, so updateLoadingState runs after the flag is already
                // false; the view step is skipped when getView returns null.
                this.presenter.setLoading(false);
                this.presenter.updateLoadingState();
                MvpView view = this.presenter.getView();
                if (view != null) {
                    ((TrainingPharmacyFragmentContract.View) view).showError(e);
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable e2 = (Throwable) obj;
                this.presenter.setLoading(false);
                this.presenter.updateLoadingState();
                MvpView view2 = this.presenter.getView();
                if (view2 != null) {
                    ((TrainingPharmacyFragmentContract.View) view2).showError(e2);
                }
                // Runs even when no view is attached, and always after the error has been handled.
                this.presenter.executeViewAction(new FragmentViewAction(14));
                return Unit.INSTANCE;
            }
        }
    }
}
