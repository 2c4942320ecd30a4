/*
 * Updates the timer readout of an exercise history title as the progress bar moves, but only while
 * the item's timer is active.
 */
package app.exercise;

import fitness.online.app.recycler.holder.trainings.ExerciseHistoryTimerUiDelegate;
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem;
import fitness.online.app.view.progressBar.circular.ColoredCircularProgressBar;

public final class TimerProgressListener implements ColoredCircularProgressBar.ProgressListener {
    // region Param
    private final ExerciseHistoryTitleItem item;

    private final float scale;

    private final float total;

    private final ExerciseHistoryTimerUiDelegate timerUi;

    public TimerProgressListener(
            ExerciseHistoryTitleItem item,
            float scale,
            float total,
            ExerciseHistoryTimerUiDelegate timerUi
    ) {
        this.item = item;
        this.scale = scale;
        this.total = total;
        this.timerUi = timerUi;
    }

    @Override
    public void onProgressChanged(float progress) {
        float value;
        // An inactive timer ignores progress completely, leaving both the stored value and the
        // display unchanged.
        if (item.timerActive) {
            // map progress relative to total onto scale
            value = progress * scale / total;
            if (Float.isNaN(value)) {
                // NaN, as from progress 0 over total 0, is stored as zero.
                value = 0;
            }
            item.getData().lastTimerValue = value;
            // The shown value comes from raw progress: with scale 60, progress 12.3 shows 13, and
            // progress 75.8 shows 75.
            value = scale >= progress ? (int) Math.ceil(progress) : (int) progress;
            timerUi.showTimerValue(value);
        }
    }
    // endregion Param
}
