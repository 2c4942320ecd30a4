/*
 * Routes clicks on an exercise history title to the item's listener, with the kind fixed at
 * construction picking the counter, timer start, timer lock or info callback. The item is read
 * from the holder when the click happens, not when the listener is built.
 */
package app.exercise;

import android.view.View;

import fitness.online.app.recycler.holder.trainings.ExerciseHistoryTitleHolder;
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem;

public final class ExerciseTitleClickListener implements android.view.View.OnClickListener {
    // region Param
    private final ExerciseHistoryTitleHolder holder;

    private final int kind;

    public ExerciseTitleClickListener(
            ExerciseHistoryTitleHolder holder,
            int kind
    ) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                // Kinds 0, 3, 4 and the default use the item without a null check, so they need
                // the holder to be bound to an item.
                ExerciseHistoryTitleItem item = holder.item;
                item.listener.onCounterClick(item);
            }
            case 1 -> {
                ExerciseHistoryTitleItem item = holder.item;
                // Kinds 1 and 2 both start the timer and do nothing while the holder has no item.
                if (item != null) {
                    item.listener.onTimerStartClick(item);
                }
            }
            case 2 -> {
                ExerciseHistoryTitleItem item = holder.item;
                if (item != null) {
                    item.listener.onTimerStartClick(item);
                }
            }
            case 3 -> {
                ExerciseHistoryTitleItem item = holder.item;
                item.listener.onTimerLockClick(item);
            }
            case 4 -> {
                ExerciseHistoryTitleItem item = holder.item;
                item.listener.onInfoClick(item);
            }
            // Any kind above 4, or a negative one, shows info just like kind 4.
            default -> {
                ExerciseHistoryTitleItem item = holder.item;
                item.listener.onInfoClick(item);
            }
        }
    }
    // endregion Param
}
