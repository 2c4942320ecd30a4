/*
 * A one-argument function, run with an Orbit intent context, that turns the current ViewState plus
 * one user measurement into a new state through the view model's UI mapper. Variant 0 uses the
 * create-mode mapping, and any other variant uses the edit-mode mapping.
 */
package app.intent;

import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementViewModel;
import fitness.online.app.activity.main.fragment.measurements.edit.ViewState;
import fitness.online.app.core.domain.model.measurement.UserMeasurement;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class MeasurementStateMapper implements Function1 {
    public final int variant;
    public final EditMeasurementViewModel viewModel;
    public final UserMeasurement measurement;

    public MeasurementStateMapper(EditMeasurementViewModel editMeasurementViewModel, UserMeasurement userMeasurement, int i) {
        this.variant = i;
        this.viewModel = editMeasurementViewModel;
        this.measurement = userMeasurement;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        IntentContext intentContext = (IntentContext) obj;
        switch (i) {
            case 0:
                // The UI mapper is fetched from the view model on each call, not cached here, and
                // the cast fails if the state is not a ViewState.
                return this.viewModel.getUiMapper().mapToStateOnCreate((ViewState) intentContext.getState(), this.measurement);
            default:
                return this.viewModel.getUiMapper().mapToStateOnEdit((ViewState) intentContext.getState(), this.measurement);
        }
    }
}
