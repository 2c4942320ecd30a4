/*
 * A dialog cancel listener that stores an integer variant but does no work on cancel: variant 0
 * only reads the fragment's companion object, and every variant returns at once.
 */
package app.intent;

import android.content.DialogInterface;

import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment;

public final class MeasurementCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Read only by the switch in onCancel, where no value changes any state.
     */
    public final int variant;

    public MeasurementCancelListener(int i) {
        this.variant = i;
    }

    private final void onCancelRequested(DialogInterface dialogInterface) {
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                EditMeasurementFragment.Companion companion = EditMeasurementFragment.Companion;
                return;
            default:
                return;
        }
    }
}
