package fitness.online.app.util.globalTrainingTimer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import fitness.online.app.App;
import fitness.online.app.util.DateUtils;

/**
 * Timer of the whole workout session. The session record is kept in shared preferences through
 * {@link WorkoutSessionTimerPrefsHelper}, so a running session survives a process restart.
 * While a session runs, listeners get a tick every second on the main thread.
 */
public class WorkoutSessionTimer {

    public static final WorkoutSessionTimer INSTANCE = new WorkoutSessionTimer();

    public static class INSTANCE_HOLDER {
        public static final WorkoutSessionTimer instance = INSTANCE;
    }

    public static WorkoutSessionTimer getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onTick(boolean active);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean running = isRunning();
            for (Listener listener : listeners) {
                listener.onTick(running);
            }
            if (running) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private WorkoutSessionTimer() {
    }

    /**
     * The stored session, running or finished; null when there is none.
     */
    @Nullable
    public static WorkoutSessionTimerData getTrainingData() {
        return WorkoutSessionTimerPrefsHelper.readTimerData(App.getContext());
    }

    public boolean isRunning() {
        WorkoutSessionTimerData data = getTrainingData();
        return data != null && data.getEnd() == 0L;
    }

    /**
     * Starts a new session for the given course day, with the guid its workout result will have;
     * the start time is in epoch millis.
     */
    public void start(long courseId, long trainingDayId, long startTime) {
        WorkoutSessionTimerPrefsHelper.saveTimerData(
                App.getContext(),
                new WorkoutSessionTimerData(startTime, courseId, trainingDayId, java.util.UUID.randomUUID().toString())
        );
        restartTicks();
    }

    /**
     * Ends the running session and forgets its current exercise. The finished record is kept
     * until the next start.
     */
    public void stopTraining() {
        WorkoutSessionTimerData data = getTrainingData();
        if (data != null && data.getEnd() == 0L) {
            data.setEnd(DateUtils.now());
            WorkoutSessionTimerPrefsHelper.saveTimerData(App.getContext(), data);
        }
        WorkoutSessionTimerPrefsHelper.saveCurrentTimerData(App.getContext(), null);
        restartTicks();
    }

    /**
     * Drops the stored session, running or finished, with its current exercise (a course reset
     * starts the course over).
     */
    public static void resetAndRemove() {
        WorkoutSessionTimerPrefsHelper.saveTimerData(App.getContext(), null);
        WorkoutSessionTimerPrefsHelper.saveCurrentTimerData(App.getContext(), null);
        INSTANCE.restartTicks();
    }

    public void setCurrentExercise(long exerciseId, long originalHandbookExerciseId) {
        WorkoutSessionTimerPrefsHelper.saveCurrentTimerData(
                App.getContext(),
                new WorkoutSessionCurrentExerciseTimerData(exerciseId, originalHandbookExerciseId, DateUtils.now())
        );
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
        restartTicks();
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Time since the session start as H:MM:SS, or MM:SS under an hour unless
     * {@code alwaysShowHours}; 00:00 when no session runs.
     */
    public String getFormattedTime(boolean alwaysShowHours) {
        WorkoutSessionTimerData data = getTrainingData();
        long elapsedSeconds = 0L;
        if (data != null) {
            long end = data.getEnd() > 0L ? data.getEnd() : DateUtils.now();
            elapsedSeconds = Math.max(0L, (end - data.getStart()) / 1000L);
        }
        long hours = elapsedSeconds / 3600L;
        long minutes = (elapsedSeconds % 3600L) / 60L;
        long seconds = elapsedSeconds % 60L;
        if (hours > 0L || alwaysShowHours) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void restartTicks() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }
}
