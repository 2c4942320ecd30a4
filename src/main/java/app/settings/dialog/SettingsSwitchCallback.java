/*
 * Boolean callback for settings toggles that writes the new value to the view model setter chosen
 * by a kind code fixed at construction.
 */
package app.settings.dialog;

import fitness.online.app.activity.main.fragment.more.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsSwitchCallback implements Function1 {
    public final int kind;
    public final SettingsViewModel viewModel;

    public SettingsSwitchCallback(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        // Kind 0 sets measurement visibility, kind 1 sets personal messages, and every other kind
        // sets workout messages.
        switch (kind) {
            case 0:
                // The argument is unboxed from Boolean, so a null or non-Boolean value throws
                // before any setter runs.
                boolean value = (boolean) o;
                viewModel.setMeasurementsVisible(value);
                return Unit.INSTANCE;
            case 1:
                boolean value1 = (boolean) o;
                viewModel.setPersonalMessagesEnabled(value1);
                return Unit.INSTANCE;
            default:
                boolean value2 = (boolean) o;
                viewModel.setWorkoutMessageEnabled(value2);
                return Unit.INSTANCE;
        }
    }
}
