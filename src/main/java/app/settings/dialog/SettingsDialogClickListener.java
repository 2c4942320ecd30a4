/*
 * Dialog button listener for the settings screen's deletion flow. It closes the dialog, then sends
 * one of two confirmation actions to the fragment's view model, chosen by a kind code fixed at
 * construction.
 */
package app.settings.dialog;

import android.content.DialogInterface;

import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsDialogClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired to this listener triggers the same
        // action. Kind 0 sends DeleteFinalConfirmed; every other kind sends DeleteConfirmed.
        switch (kind) {
            case 0:
                // The dialog is dismissed before dispatching, so it is already closing when the
                // view model handles the action.
                dialog.dismiss();
                fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel sb = fragment.getViewModel();
                fitness.online.app.activity.main.fragment.more.settings.Action.DeleteFinalConfirmed sg = fitness.online.app.activity.main.fragment.more.settings.Action.DeleteFinalConfirmed.INSTANCE;
                sb.dispatchAction(sg);
                break;
            default:
                dialog.dismiss();
                fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel sb2 = fragment.getViewModel();
                fitness.online.app.activity.main.fragment.more.settings.Action.DeleteConfirmed sg2 = fitness.online.app.activity.main.fragment.more.settings.Action.DeleteConfirmed.INSTANCE;
                sb2.dispatchAction(sg2);
                break;
        }
    }
}
