/*
 * Runnable that asks the exercise timer facade singleton to show a notification for the captured
 * ExerciseTimerData if needed. Both kind branches run the same steps, so kind does not change
 * behaviour.
 */
package exercisetimer;

import fitness.online.app.util.trainingTimer.ExerciseTimerData;
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade;
import fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarm;

import timber.log.Timber;

public final class ExerciseNotificationTask implements Runnable {
    public final int kind;
    public final ExerciseTimerData data;

    public ExerciseNotificationTask(ExerciseTimerData data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Reading the static INSTANCE forces ExerciseTimerAlarm to be initialized before
                // the facade call, and getClass throws NullPointerException if INSTANCE were null.
                ExerciseTimerAlarm.INSTANCE.getClass();
                try {
                    ExerciseTimerFacade.Companion.getInstance().showNotificationIfNeeded(this.data);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is logged and swallowed, so a failure never
                    // propagates out of run.
                    Timber.Forest.e(e);
                }
                break;
            }
            default: {
                ExerciseTimerAlarm.INSTANCE.getClass();
                try {
                    ExerciseTimerFacade.Companion.getInstance().showNotificationIfNeeded(this.data);
                } catch (Throwable e2) {
                    Timber.Forest.e(e2);
                }
                break;
            }
        }
    }
}
