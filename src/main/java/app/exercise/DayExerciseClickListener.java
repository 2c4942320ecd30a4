/*
 * Forwards a click on a day-exercise row to a listener held on the item's data, chosen by the kind
 * given at construction. Kind 0 passes the day exercise to the plain listener, while any other
 * kind sends the exercise to the superset listener, paired with a flag.
 */
package app.exercise;

import android.util.Pair;
import android.view.View;

import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto;
import fitness.online.app.recycler.data.trainings.DayExerciseData;
import fitness.online.app.recycler.item.ClickListener;
import fitness.online.app.recycler.item.trainings.DayExerciseItem;

public final class DayExerciseClickListener implements android.view.View.OnClickListener {
    // region Param
    private final DayExerciseItem item;

    /**
     * Picks the branch in onClick: 0, 1 or any other value.
     */
    private final int kind;

    public DayExerciseClickListener(DayExerciseItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each branch reads item.data when the click happens, so a listener set after construction
        // is still used; a null listener makes the click do nothing.
        switch (kind) {
            case 0 -> {
                DayExerciseData d = item.data;
                ClickListener<DayExerciseDto> exerciseClickListener = d.listener;
                if (exerciseClickListener != null) {
                    exerciseClickListener.onClick(d.getDayExercise());
                }

            }
            case 1 -> {
                DayExerciseData d = item.data;
                ClickListener<Pair<DayExerciseDto, Boolean>> exerciseClickListener = d.superSetListener;
                if (exerciseClickListener != null) {
                    // Kind 1 pairs the exercise with true.
                    exerciseClickListener.onClick(Pair.create(d.getDayExercise(), true));
                }

            }
            default -> {
                DayExerciseData d = item.data;
                ClickListener<Pair<DayExerciseDto, Boolean>> exerciseClickListener = d.superSetListener;
                if (exerciseClickListener != null) {
                    // Every kind other than 0 and 1 pairs the exercise with false.
                    exerciseClickListener.onClick(Pair.create(d.getDayExercise(), false));
                }

            }
        }
    }
    // endregion Param
}
