/*
 * Routes a click on a recycler row to a callback, choosing from the row's item what to pass. The
 * item is fetched from the holder on each click rather than captured once, so it reflects whatever
 * the holder is bound to when clicked. Each variant number, 0 to 28 plus the default, binds one
 * item class and one field. The function receives that value, the item itself, or for the default
 * a wrapping action.
 */
package app.delegates.adapter;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates.SelectServiceTypeDelegateItem;
import fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates.SelectServiceDelegateItem;
import fitness.online.app.activity.main.fragment.addService.delegates.EditServiceSelectDelegateItem;
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupSelectionDelegateItem;
import fitness.online.app.activity.main.fragment.blocked.delegates.BlockedUserDelegateItem;
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem;
import fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceDelegateItem;
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDelegateItem;
import fitness.online.app.activity.main.fragment.more.delegates.ProfileMoreDelegateItem;
import fitness.online.app.activity.main.fragment.more.delegates.TextInfoMoreDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNotificationDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartLockedDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.SelectAlternativeExerciseItem;
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionBenefitDelegateItem;
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionDelegateItem;
import fitness.online.app.core.domain.model.user.UserCore;
import fitness.online.app.recycler.data.commondelegateitems.TitleDelegateItem;
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem;

import kotlin.jvm.functions.Function1;

/**
 * Click listener for adapter delegate rows. It casts the result of holder.getItem() to the type the
 * variant expects, then passes that object or one of its fields to function.
 */
public final class DelegateClickListener implements View.OnClickListener {
    // selects which of the merged click handlers this instance stands for
    public final int variant;
    /**
     * Read on each click, and only its getItem() result is used, never its views.
     */
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * Takes one argument per click. Function1 erases the parameter type to Object, so a callback
     * expecting a different type than the chosen variant extracts fails only when it runs.
     */
    public final Function1 function;

    /**
     * This constructor always fixes variant 7, so holder.getItem() must yield a
     * TrainerInvoiceDelegateItem.
     */
    public DelegateClickListener(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, Function1 function1) {
        this.variant = 7;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.function = function1;
    }

    /**
     * The variant must match the item type holder.getItem() returns. A mismatch is not caught here; it
     * surfaces as ClassCastException on the first click.
     */
    public DelegateClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, int i2) {
        this.variant = i2;
        this.function = function1;
        this.holder = adapterDelegateViewBindingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Used only by variant 1 to hold the comment id before it is passed on.
        Long str;
        // Any variant not listed, including negative numbers or values above 28, lands in the
        // default branch, which expects a MealHeaderDelegateItem. Adding a row type means adding a
        // case here and passing its number to the three-argument constructor.
        switch (this.variant) {
            case 0:
                // Variants 0 and 5 both pass a type value, but from different item classes, so the
                // variant must match the holder's item, not just the kind of value wanted.
                this.function.invoke(((SelectServiceTypeDelegateItem) this.holder.getItem()).getServiceType());
                return;
            case 1:
                AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
                Function1 function1 = this.function;
                str = ((CommentDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getCommentId();
                function1.invoke(str);
                return;
            case 2:
                this.function.invoke(((SelectServiceDelegateItem) this.holder.getItem()).getServiceId());
                return;
            case 3:
                // Variants 3, 4, 9, 10, 15, 21 to 24, 27 and 28 pass the item uncast, so function
                // must accept whatever holder.getItem() returns.
                this.function.invoke(this.holder.getItem());
                return;
            case 4:
                this.function.invoke(this.holder.getItem());
                return;
            case 5:
                this.function.invoke(((EditServiceSelectDelegateItem) this.holder.getItem()).getType());
                return;
            case 6:
                this.function.invoke(((BottomSheetSelectionItem) this.holder.getItem()).getId());
                return;
            case 7:
                // Variant 7 is the only branch with a null check.
                UserCore invoiceUser = ((TrainerInvoiceDelegateItem) this.holder.getItem()).getInvoiceUser();
                // When the invoice has no user, the click does nothing and function is never
                // called.
                if (invoiceUser != null) {
                    // The user id, not the UserCore object, is what function receives.
                    this.function.invoke(invoiceUser.getUserId());
                    return;
                }
                return;
            case 8:
                this.function.invoke(((MuscleGroupSelectionDelegateItem) this.holder.getItem()).getMuscleId());
                return;
            case 9:
                this.function.invoke(this.holder.getItem());
                return;
            case 10:
                this.function.invoke(this.holder.getItem());
                return;
            case 11:
                // Variants 11, 18 and 19 all pass getItemId(), but from three different item
                // classes, so each cast must still match the row it is attached to.
                this.function.invoke(((TitleDelegateItem) this.holder.getItem()).getItemId());
                return;
            case 12:
                this.function.invoke(((DashboardNotificationDelegateItem) this.holder.getItem()).getType());
                return;
            case 13:
                this.function.invoke(((WidgetWorkoutChartLockedDelegateItem) this.holder.getItem()).getWidgetType());
                return;
            case 14:
                this.function.invoke(((TrainingCourseDelegateItem) this.holder.getItem()).getCourseId());
                return;
            case 15:
                this.function.invoke(this.holder.getItem());
                return;
            case 16:
                this.function.invoke(((MeasurementDelegateItem) this.holder.getItem()).getId());
                return;
            case 17:
                this.function.invoke(((BlockedUserDelegateItem) this.holder.getItem()).getUserId());
                return;
            case 18:
                this.function.invoke(((ProfileMoreDelegateItem) this.holder.getItem()).getItemId());
                return;
            case 19:
                this.function.invoke(((TextInfoMoreDelegateItem) this.holder.getItem()).getItemId());
                return;
            case 20:
                this.function.invoke(((SelectAlternativeExerciseItem) this.holder.getItem()).getId());
                return;
            case 21:
                this.function.invoke(this.holder.getItem());
                return;
            case 22:
                this.function.invoke(this.holder.getItem());
                return;
            case 23:
                this.function.invoke(this.holder.getItem());
                return;
            case 24:
                this.function.invoke(this.holder.getItem());
                return;
            case 25:
                // The value comes from the item's own getPosition(), not from the holder's adapter
                // position.
                this.function.invoke(((SubscriptionBenefitDelegateItem) this.holder.getItem()).getPosition());
                return;
            case 26:
                this.function.invoke(((SubscriptionDelegateItem) this.holder.getItem()).getSubscriptionId());
                return;
            case 27:
                this.function.invoke(this.holder.getItem());
                return;
            case 28:
                this.function.invoke(this.holder.getItem());
                return;
            default:
                // Unlike every other branch, the default wraps the meal in a new
                // MealHeaderDelegateItem.Action.Click, so function receives an action object
                // rather than a raw field. A fresh wrapper is built on each click.
                this.function.invoke(new MealHeaderDelegateItem.Action.Click(((MealHeaderDelegateItem) this.holder.getItem()).getMeal()));
                return;
        }
    }
}
