/*
 * Handles clicks on a meal header row in the diet list. The item is read from the view holder at
 * click time, so a reused holder reports the item it currently shows. Type 0 sends an Add action
 * and type 1 a Delete action, each built from the item's meal. Any other type passes the item
 * itself to the same callback.
 */
package norlavan;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem;

import kotlin.jvm.functions.Function1;

public final class MealHeaderClickListener implements View.OnClickListener {
    // Selects which click action runs
    public final int type;
    public final Function1 onAction;
    /**
     * Read on each click instead of keeping an item from bind time.
     */
    public final AdapterDelegateViewBindingViewHolder holder;

    public MealHeaderClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, int i) {
        this.type = i;
        this.onAction = function1;
        this.holder = adapterDelegateViewBindingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                // getItem is cast to MealHeaderDelegateItem, so a holder bound to another item
                // type would throw here.
                MealHeaderDelegateItem.Action.Add add = new MealHeaderDelegateItem.Action.Add(((MealHeaderDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getMeal());
                this.onAction.invoke(add);
                return;
            case 1:
                MealHeaderDelegateItem.Action.Delete delete = new MealHeaderDelegateItem.Action.Delete(((MealHeaderDelegateItem) this.holder.getItem()).getMeal());
                this.onAction.invoke(delete);
                return;
            // From type 2 on, the callback gets the raw item instead of an Action, so one
            // Function1 may receive either form.
            case 2:
                this.onAction.invoke(this.holder.getItem());
                return;
            default:
                this.onAction.invoke(this.holder.getItem());
                return;
        }
    }
}
