/*
 * Shows the finish notification at most once for each saved timer. The repository's notified flag
 * is checked and set under this instance's lock. When the app is in the foreground, the data is
 * serialized into an ordered broadcast; otherwise a system notification is shown.
 */
package fitness.online.app.util.trainingTimer.internal;

import android.content.Context;
import android.content.Intent;

import fitness.online.app.App;
import fitness.online.app.chat.service.util.BroadcastHelper;
import fitness.online.app.util.SerializeHelper;
import fitness.online.app.util.notifications.NotificationsHelper;
import fitness.online.app.util.trainingTimer.ExerciseTimerData;
import fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository;

public class ExerciseTimerNotifier {

    public static class INSTANCE_HOLDER {
        public static final ExerciseTimerNotifier INSTANCE = new ExerciseTimerNotifier();
    }

    public static ExerciseTimerNotifier getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    /**
     * Synchronized so that two overlapping calls cannot both see notified as false and notify
     * twice.
     */
    public final synchronized void showTimerNotification(ExerciseTimerData timerData, ExerciseTimerDataRepository repository) {
        ExerciseTimerData savedData = repository.getTimerData();
        // Equality ignores notified, so the tick's copy still matches the saved data; a different
        // timer saved in the meantime does not match and is skipped.
        boolean dataMatch = timerData.equals(savedData);
        if (savedData != null && dataMatch && !savedData.notified) {
            savedData.notified = true;
            // The flag is saved before anything is shown, so the next tick's call does nothing.
            repository.saveTimerData(savedData);
            if (App.isForeground()) {
                Context applicationContext = App.getContext().getApplicationContext();
                Intent data = new Intent(BroadcastHelper.withPackagePrefix(applicationContext, "training.timer.data"));
                data.putExtra("training_timer_data", SerializeHelper.objectToString(savedData));
                Context broadcastContext = App.getContext().getApplicationContext();
                data.putExtra("broadcast.package_name", broadcastContext.getPackageName());
                // Only receivers holding the given permission string get this ordered broadcast.
                broadcastContext.sendOrderedBroadcast(data, "fitness.online.app.chat");
            } else {
                NotificationsHelper.showExerciseTimerNotification(savedData, App.getContext(), App.getSingletonEntryPoint().settingsStorage());
            }
        }
    }
}
