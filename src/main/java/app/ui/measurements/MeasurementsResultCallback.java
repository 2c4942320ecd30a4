/*
 * Receives the outcome of a measurements load as a one-argument Kotlin function and hands it to
 * the user measurements presenter. Kind 0 treats the argument as the loaded list, and any other
 * kind treats it as a failure.
 */
package app.ui.measurements;

import app.ui.training.ViewActionCommand;

import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasurementsResultCallback implements Function1 {
    public final int kind;
    public final UserMeasurementsPresenter presenter;

    public MeasurementsResultCallback(UserMeasurementsPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                presenter.onMeasurementsLoaded((List) obj);
                return Unit.INSTANCE;
            default: {
                // The cast throws ClassCastException if anything other than a Throwable reaches
                // this branch. After the error is handled, view command 1 is issued.
                Throwable throwable = (Throwable) obj;
                presenter.handleError(throwable);
                presenter.executeViewAction(new ViewActionCommand(1));
                return Unit.INSTANCE;
            }
        }
    }
}
