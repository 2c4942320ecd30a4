/*
 * A no-argument callback, tied to one image type on the edit-measurement screen, that forwards an
 * image event to the fragment's view model. Variant 0 sends a click action for that image type,
 * and any other variant sends an error-click action. The same fragment and image type can
 * therefore back both callbacks.
 */
package app.intent;

import fitness.online.app.activity.main.fragment.measurements.edit.Action;
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment;
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MeasurementImageActionLambda implements Function0 {
    public final int variant;
    public final EditMeasurementFragment fragment;
    public final MeasurementImageType imageType;

    public MeasurementImageActionLambda(EditMeasurementFragment editMeasurementFragment, MeasurementImageType measurementImageType, int i) {
        this.variant = i;
        this.fragment = editMeasurementFragment;
        this.imageType = measurementImageType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MeasurementImageType measurementImageType = this.imageType;
        EditMeasurementFragment editMeasurementFragment = this.fragment;
        switch (i) {
            case 0:
                // A new action object is built on each call, carrying the image type captured at
                // construction.
                editMeasurementFragment.getViewModel().dispatchAction(new Action.ImageAction.OnClick(measurementImageType));
                return Unit.INSTANCE;
            default:
                editMeasurementFragment.getViewModel().dispatchAction(new Action.ImageAction.OnErrorClick(measurementImageType));
                return Unit.INSTANCE;
        }
    }
}
