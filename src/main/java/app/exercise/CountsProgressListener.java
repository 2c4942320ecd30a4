/*
 * Turns circular progress bar updates into the counts value shown on an exercise history title.
 * Each progress change is scaled, saved on the item's data and then shown through the holder
 * together with the mode.
 */
package app.exercise;

import fitness.online.app.recycler.holder.trainings.ExerciseHistoryTitleHolder;
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem;
import fitness.online.app.view.progressBar.circular.ColoredCircularProgressBar;

public final class CountsProgressListener implements ColoredCircularProgressBar.ProgressListener {
    // region Param
    private final ExerciseHistoryTitleHolder holder;

    private final float scale;
    private final float total;
    private final int mode;
    private final ExerciseHistoryTitleItem item;
    private final boolean timed;

    public CountsProgressListener(
            ExerciseHistoryTitleHolder holder,
            float scale,
            float total,
            int mode,
            ExerciseHistoryTitleItem item,
            boolean timed
    ) {
        this.holder = holder;
        this.scale = scale;
        this.total = total;
        this.mode = mode;
        this.item = item;
        this.timed = timed;
    }

    @Override
    public void onProgressChanged(float progress) {
        float value;
        // map progress relative to total onto scale
        value = progress * scale / total;
        // A NaN result, e.g. progress 0 over total 0, falls back to the full scale in mode 0 and
        // to zero in any other mode.
        if (Float.isNaN(value)) {
            value = mode == 0 ? scale : 0;
        }
        // The stored value is the unrounded one.
        item.getData().lastCountsValue = value;
        // Timed counts keep the fraction; otherwise the value rounds up while progress does not
        // exceed scale and is truncated beyond it, e.g. scale 10, total 20, progress 5 gives 2.5
        // and shows 3.
        value =
                timed
                        ? value
                        : scale >= progress ? (int) Math.ceil(value) : (int) value;
        holder.showCounts(value, mode);
    }
    // endregion Param
}
