/*
 * A no-argument callback bound to an edit-measurement fragment, whose integer variant picks one of
 * four reactions: a camera permission check, or sending a cancel, save or date-select action to
 * the fragment's view model. One class serves several callbacks, so each call site just passes a
 * different variant.
 */
package app.intent;

import fitness.online.app.activity.main.fragment.measurements.edit.Action;
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment;
import fitness.online.app.permissions.PermissionExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditMeasurementClickAction implements Function0 {
    public final int variant;
    public final EditMeasurementFragment fragment;

    public EditMeasurementClickAction(EditMeasurementFragment editMeasurementFragment, int i) {
        this.variant = i;
        this.fragment = editMeasurementFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        EditMeasurementFragment editMeasurementFragment = this.fragment;
        switch (i) {
            case 0:
                // Variant 0 returns whatever the permission check returns, not Unit.
                return PermissionExtensionsKt.checkCameraPermissions(editMeasurementFragment);
            case 1:
                editMeasurementFragment.getViewModel().dispatchAction(Action.OnCancelBtnPressed.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                editMeasurementFragment.getViewModel().dispatchAction(Action.OnSaveBtnPressed.INSTANCE);
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 lands here, so an out-of-range value opens date
            // selection rather than failing.
            default:
                editMeasurementFragment.getViewModel().dispatchAction(Action.UpdateAction.OnDateSelectClick.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
