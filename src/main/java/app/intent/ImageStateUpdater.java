/*
 * A one-argument function, run with an Orbit intent context, that reads the current ViewState and
 * returns a copy with the view state of one image type updated. Its variant only decides whether
 * ActionDispatcher variant 1 or 2 is handed to that update.
 */
package app.intent;

import app.dashboard.actions.ActionDispatcher;

import fitness.online.app.activity.main.fragment.measurements.edit.ViewState;
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ImageStateUpdater implements Function1 {
    public final int variant;
    public final MeasurementImageType imageType;

    public ImageStateUpdater(MeasurementImageType measurementImageType, int i) {
        this.variant = i;
        this.imageType = measurementImageType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The argument must be an IntentContext; any other type throws ClassCastException.
        IntentContext intentContext = (IntentContext) obj;
        switch (i) {
            case 0:
                return ((ViewState) intentContext.getState()).updateImageViewState(this.imageType, new ActionDispatcher(1));
            // Every variant other than 0 uses dispatcher variant 2.
            default:
                return ((ViewState) intentContext.getState()).updateImageViewState(this.imageType, new ActionDispatcher(2));
        }
    }
}
