/*
 * Serves as the click callback for debug menu entries, with one class covering three actions
 * chosen by the branch code given at construction. Branches 0 and 1 treat the target as a list
 * view holder and forward to the onClicked lambda of the bound item, one branch for each of two
 * fragments' item types. Any other branch treats the target as the debug fragment and sends a
 * device report to Crashlytics.
 */
package fitness.online.app.activity.debug;

import app.dispatch.CompatUtils;

import android.os.Build;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugMenuAction implements Function0<Unit> {
    /**
     * Selects the action and also fixes the type the target must have, so a mismatched pair fails
     * with a ClassCastException when invoked.
     */
    public final int branch;
    public final Object target;

    public DebugMenuAction(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.branch) {
            case 0: {
                AdapterDelegateViewBindingViewHolder holder = (AdapterDelegateViewBindingViewHolder) this.target;
                ((DebugFragment.SimpleDebugMenuItem) holder.getItem()).getOnClicked().invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                AdapterDelegateViewBindingViewHolder holder = (AdapterDelegateViewBindingViewHolder) this.target;
                ((DebugVideoPlayerFragment.SimpleDebugMenuItem) holder.getItem()).getOnClicked().invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Report the device model to Crashlytics as a non-fatal event
                DebugFragment fragment = (DebugFragment) this.target;
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                // The report is recorded as a non-fatal exception whose message is built from a
                // fixed prefix, Build.BRAND and Build.MODEL.
                instance.recordException(new DebugFragment.DeviceSpecsCollection(CompatUtils.concatFourStrings("device specs for ",
                        Build.BRAND, " ", Build.MODEL)));
                // Asks Crashlytics to upload queued reports now instead of waiting for a later
                // upload.
                instance.sendUnsentReports();
                // The toast is skipped when the fragment has no context, for example after it has
                // been detached.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "Device specs sent, thank you for your help!", 0).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
