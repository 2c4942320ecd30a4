/*
 * Handles progress bar updates for the repeats counter on an exercise history title. The scaled
 * value is saved on the item's data, while the number shown comes from the raw progress.
 */
package app.exercise;

import fitness.online.app.recycler.holder.trainings.ExerciseHistoryTitleHolder;
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem;
import fitness.online.app.view.progressBar.circular.ColoredCircularProgressBar;

/** @see CountsProgressListener */
public final class RepeatsProgressListener implements ColoredCircularProgressBar.ProgressListener {
    // region Param
    private final ExerciseHistoryTitleHolder holder;

    private final float scale;
    private final float total;
    private final int mode;
    private final ExerciseHistoryTitleItem item;

    public RepeatsProgressListener(
            ExerciseHistoryTitleHolder holder,
            float scale,
            float total,
            int mode,
            ExerciseHistoryTitleItem item
    ) {
        this.holder = holder;
        this.scale = scale;
        this.total = total;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void onProgressChanged(float progress) {
        float value;
        // map progress relative to total onto scale
        value = progress * scale / total;
        // NaN, e.g. progress 0 over total 0, becomes scale in mode 0 and zero otherwise.
        if (Float.isNaN(value)) {
            value = mode == 0 ? scale : 0;
        }
        // Still NaN only when scale itself is NaN, so the stored value is never NaN.
        if (Float.isNaN(value)) {
            value = 0;
        }
        item.getData().lastRepeatsValue = value;
        // The shown repeats use progress, not the scaled value: rounded up while progress is
        // within scale and truncated past it, e.g. progress 4.2 with scale 10 shows 5.
        holder.showRepeats(scale >= progress ? (int) Math.ceil(progress) : (int) progress);
    }
    // endregion Param
}
