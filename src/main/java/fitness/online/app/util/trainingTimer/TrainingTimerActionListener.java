/*
 * Filters incoming broadcasts down to events for the currently stored timer record and hands that
 * record to a subclass. A broadcast passes only if its package-name extra equals this app's
 * package and its serialized timer extra equals the serialization of the record held in
 * preferences. Any exception along the way is logged rather than thrown.
 */
package fitness.online.app.util.trainingTimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import fitness.online.app.util.SerializeHelper;

import timber.log.Timber;

public abstract class TrainingTimerActionListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        Context applicationContext = context.getApplicationContext();

        try {
            // Only broadcasts sent by this app's own package are accepted
            if (applicationContext.getPackageName().equals(intent.getExtras().getString("broadcast.package_name"))) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    try {
                        String broadcastRecord = extras.getString("training_timer_data");
                        TrainingTimerData lastRecord = TrainingTimerPrefsHelper.getLastRecord(context);
                        // Comparing serialized strings drops events for a record that has since
                        // been replaced or cleared.
                        if (broadcastRecord != null && lastRecord != null
                                && broadcastRecord.equals(SerializeHelper.serialize(lastRecord))) {
                            onTimerMatched(lastRecord);
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }
            } else {
                Timber.d("INVALID Broadcast");
                return;
            }

        } catch (Exception e) {
            Timber.e(e);
            Timber.d("INVALID Broadcast");
        }
    }

    public abstract void onTimerMatched(TrainingTimerData trainingTimerData);
}
