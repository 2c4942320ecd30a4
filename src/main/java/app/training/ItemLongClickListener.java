/*
 * Forwards long presses on adapter-delegate rows to a callback, with kind choosing what is passed:
 * the holder's bound item for most kinds, an exercise history item's record for kind 2, and a
 * measurement item's id for kind 3.
 */
package app.training;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDelegateItem;
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryAdapterDelegateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // region Instance
    private final Function1<?, Unit> callback;
    private final AdapterDelegateViewBindingViewHolder<?, ?> holder;

    /**
     * Kinds 0, 1, 4 and any other value behave the same and pass the item unchanged.
     */
    private final int kind;

    public ItemLongClickListener(
            Function1 callback,
            AdapterDelegateViewBindingViewHolder holder,
            int kind
    ) {
        this.callback = callback;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0 -> ((Function1<Object, Unit>) callback).invoke(holder.getItem());
            case 1 -> ((Function1<Object, Unit>) callback).invoke(holder.getItem());
            case 2 -> {
                // Only kind 2 accepts a null callback; the other kinds call it directly.
                if (callback != null) {
                    ((Function1<Object, Unit>) callback)
                            .invoke(((ExerciseHistoryAdapterDelegateItem) holder.getItem()).getRecord());
                }
            }
            case 3 -> {
                // Kind 3 casts the item to a measurement item and sends its id instead of the
                // item.
                Long id = ((MeasurementDelegateItem) holder.getItem()).getId();
                ((Function1<Object, Unit>) callback).invoke(id);
            }
            case 4 -> ((Function1<Object, Unit>) callback).invoke(holder.getItem());
            default -> ((Function1<Object, Unit>) callback).invoke(holder.getItem());
        }
        // Returning true tells Android the long click was consumed, whatever the kind.
        return true;
    }
    // endregion Instance
}
