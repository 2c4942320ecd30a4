/*
 * Coordinates the single in-process training timer with its stored record, alarm and finish
 * notification. startTimer arms the alarm and a one-second repeating Timer whose ticks are posted
 * to the handler's thread. The record in TrainingTimerPrefsHelper is the shared state every query
 * reads, and a non-null timer field is what marks a timer as running. markFinished delivers the
 * finish once per record, and clearTimer tears everything down and tells the registered listeners.
 */
package fitness.online.app.util.trainingTimer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import fitness.online.app.App;
import fitness.online.app.chat.service.util.BroadcastHelper;
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise;
import fitness.online.app.model.pojo.realm.common.trainings.ActiveTrainingDayExercise;
import fitness.online.app.model.pojo.realm.common.trainings.TrainingDayExerciseExtensionsKt;
import fitness.online.app.util.SerializeHelper;
import fitness.online.app.util.notifications.NotificationsHelper;
import fitness.online.app.util.trainingTimer.alarm.TrainingTimerAlarm;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TrainingTimerHelper {

    public Timer timer;
    /**
     * The holder class defers creating the singleton until it is first used, and the JVM
     * initializes that class only once.
     */
    public static class INSTANCE_HOLDER {

        public static final TrainingTimerHelper instance = new TrainingTimerHelper();
    }
    /**
     * A concurrent key set lets listeners be added or removed while notifyListeners iterates,
     * without ConcurrentModificationException.
     */
    public final ConcurrentHashMap.KeySetView<Listener, Boolean> listeners = ConcurrentHashMap.newKeySet();
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that first loads
     * INSTANCE_HOLDER.
     */
    public final Handler handler = new Handler();

    /**
     * Clear stored timer info , disable background notifications for current and fire given listeners
     */
    public final void clearTimer() {

        // The record is read before it is cleared so it can still be passed to notifyListeners at
        // the end.
        TrainingTimerData finished = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
        TrainingTimerPrefsHelper.saveLastRecord(App.getContext(), null);
        cancelTimerTask();
        TrainingTimerAlarm.INSTANCE.cancelAlarm();

        NotificationManager mgr = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr != null) {
            mgr.cancel(13);
        }
        notifyListeners(finished);
    }

    /**
     * Check if rest time shall be shown for given exercise in progress.
     * Otherwise return time of running timer for given exercise
     *
     * @return last rest time for exercise if not in progress, exercise's timer time if running
     */
    public final int getRestTimeForExercise(ActiveTrainingDayExercise activeTrainingDayExercise) {

        TrainingDayExercise trainingDayExercise = activeTrainingDayExercise.getOriginalExercise();
        boolean isRunningExerciseTimerAvailable = TrainingDayExerciseExtensionsKt.isRunningExerciseInProgressTimerAvailable(activeTrainingDayExercise);
        // Uses the stored record unless an exercise timer is running and this exercise has no
        // running in-progress timer; in that case the exercise's own rest time is returned.
        if (!isExerciseTimerRunning() || isRunningExerciseTimerAvailable) {
            TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
            if (data != null) {

                int rest = data.getRestSeconds();
                int remaining = data.getRemainingSeconds();

                // Clamps the remaining time into [0, rest]: with rest 90, a remaining of -5 gives
                // 0, 100 gives 90, and 40 stays 40.
                return remaining < 0 ? 0 : remaining > rest ? rest : remaining;
            } else {

                return trainingDayExercise.getRestTime().seconds;
            }
        } else {
            return trainingDayExercise.getRestTime().seconds;
        }
    }

    public final Integer getTimerRestTime(ActiveTrainingDayExercise activeTrainingDayExercise) {

        TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
        boolean isRunningExerciseTimerAvailable = TrainingDayExerciseExtensionsKt.isRunningExerciseInProgressTimerAvailable(activeTrainingDayExercise);
        // Makes the same choice as getRestTimeForExercise, but returns the full duration rather
        // than what is left.
        if (data != null && !(isExerciseTimerRunning() && !isRunningExerciseTimerAvailable)) {
            return data.getRestSeconds();
        } else {
            return activeTrainingDayExercise.getOriginalExercise().getRestTime().seconds;
        }
    }

    public final boolean isExerciseTimerRunning() {

        TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
        // A stored record alone is not enough; timer must also be set, so a record that outlives
        // the process does not count as running until startTimer is called again.
        return timer != null &&
                data != null &&
                data.isExerciseTimer;
    }

    public final boolean isTimerRunningFor(TrainingDayExercise exercise) {

        TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
        return timer != null &&
                data != null &&
                data.exerciseId == exercise.id &&
                data.isExerciseTimer;
    }

    public final boolean isRestTimerRunning() {

        TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(App.getContext());
        return timer != null &&
                data != null &&
                !data.isExerciseTimer;
    }

    public final void notifyListeners(TrainingTimerData finished) {

        for (Listener listener : listeners) {

            listener.onTimerFinished();
        }
    }

    public final void startTimer(TrainingTimerData timerData) {

        TrainingTimerAlarm.updateAlarm(timerData);

        // Cancelling first keeps at most one Timer, and its queued ticks, alive at a time.
        cancelTimerTask();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public final void run() {

                // Each tick moves from the Timer's background thread onto the handler's thread;
                // the first tick comes after one second.
                handler.post(new TimerStateListener(this));
            }
        }, 1000L, 1000L);
    }

    public final synchronized void markFinished(Context context, TrainingTimerData finished) {

        TrainingTimerData data = TrainingTimerPrefsHelper.getLastRecord(context);
        // Acts only when the given record still equals the stored one and has not been notified
        // yet. The flag is saved before delivery and the method is synchronized, so repeated or
        // concurrent calls for the same record deliver once.
        if (data != null && Objects.equals(finished, data) && !data.notified) {
            data.notified = true;
            TrainingTimerPrefsHelper.saveLastRecord(context, data);
            // In foreground the app is told by broadcast, otherwise a notification is shown
            if (App.isInForeground) {
                Context ctx = context.getApplicationContext();
                Intent intent = new Intent(BroadcastHelper.getAction(ctx, "training.timer.data"));
                intent.putExtra("training_timer_data", SerializeHelper.serialize(data));
                ctx = context.getApplicationContext();
                // These two extras are exactly what TrainingTimerActionListener checks before
                // calling onTimerMatched.
                intent.putExtra("broadcast.package_name", ctx.getPackageName());
                // Only receivers holding this permission get the broadcast.
                ctx.sendOrderedBroadcast(intent, "fitness.online.app.chat");
            } else {
                NotificationsHelper.showTrainingTimerNotification(data, App.getContext(), App.getSingletonEntryPoint().settingsStorage());
            }
        }
    }

    public final void cancelTimerTask() {

        if (timer != null) {

            timer.cancel();
            timer.purge();
            timer = null;

            // Removes ticks already posted so none runs after the timer is cancelled; passing null
            // clears every callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface Listener {

        void onTimerTick(TrainingTimerData timerData);

        void onTimerFinished();
    }
}
