/*
 * Handles long presses on training rows, with kind deciding how the two untyped constructor
 * arguments are read. Kinds 0 and 1 expect a training-day holder and its data; any other kind
 * expects training data and a training item. Every branch returns true, so the long press counts
 * as consumed.
 */
package app.exercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fitness.online.app.recycler.data.trainings.MyTrainingData;
import fitness.online.app.recycler.data.trainings.TrainingDayData;
import fitness.online.app.recycler.holder.trainings.TrainingDayHolder;
import fitness.online.app.recycler.item.ClickListener;
import fitness.online.app.recycler.item.trainings.MyTrainingItem;
import fitness.online.app.recycler.item.trainings.TrainingDayItem;

public final class TrainingDayLongClickListener implements View.OnLongClickListener {
    // region Instance
    private final Object first;

    private final Object second;

    /**
     * Must match the types passed as first and second, or the casts in onLongClick throw
     * ClassCastException.
     */
    private final int kind;

    public TrainingDayLongClickListener(
            int kind,
            Object first,
            Object second
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0 -> {
                TrainingDayHolder holder = (TrainingDayHolder) first;
                TrainingDayData d = (TrainingDayData) second;
                ClickListener<RecyclerView.ViewHolder> dragListener = d.dragListener;
                // Kind 0 hands the holder itself to the drag listener and skips the call when none
                // is set.
                if (dragListener != null) {
                    dragListener.onClick(holder);
                }

                return true;
            }
            case 1 -> {
                TrainingDayHolder holder = (TrainingDayHolder) first;
                TrainingDayData d = (TrainingDayData) second;
                TrainingDayItem item = holder.item;
                // Kind 1 passes the holder's current item and needs longPressListener to be
                // non-null.
                d.longPressListener.onClick(item);
                return true;
            }
            default -> {
                // For other kinds the argument order is reversed: first is the data and second the
                // item.
                MyTrainingData d = (MyTrainingData) first;
                MyTrainingItem item = (MyTrainingItem) second;
                d.listener.longClick(item);
                return true;
            }
        }
    }
    // endregion Instance
}
