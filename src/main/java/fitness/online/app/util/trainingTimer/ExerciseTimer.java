/*
 * Keeps one process-wide timer that, once started, posts a tick runnable for the given listener to
 * a handler every second, with the first tick one second after start. A null timer field is what
 * marks the timer as stopped.
 */
package fitness.online.app.util.trainingTimer;

import android.os.Handler;

import app.event.SportFoodCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class for timer emulating in training process
 */
public class ExerciseTimer {

    public static class INSTANCE_HOLDER {
        public static final ExerciseTimer INSTANCE = new ExerciseTimer();
    }

    public static ExerciseTimer getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    public Timer timer;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that first loads
     * the singleton.
     */
    public final Handler handler = new Handler();

    public final boolean isRunning() {
        return timer != null;
    }

    public final void start(final SportFoodCallback listener) {
        // Stopping first means at most one Timer is ever scheduled, so a restart replaces the
        // ticks instead of adding to them.
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts; the tick work runs on the handler's thread.
                handler.post(new ExerciseTimerTickRunnable(listener));
            }
        }, 1000L, 1000L);
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            // Also drops ticks already posted but not yet run, so no stale tick arrives after
            // stop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface TimerTickListener {
    }
}
