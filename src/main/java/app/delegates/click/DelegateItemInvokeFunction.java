/*
 * Runs a one-argument callback with a value taken from the item bound to an adapter-delegate view
 * holder, with kind choosing the item type and the value. The item is fetched from the holder on
 * each invoke, so the value reflects the current binding, and every branch returns Unit. Several
 * kinds pass the whole item, while others cast it and pass one id. Only kinds 7 and 15 check the
 * callback for null; the rest call it directly.
 */
package app.delegates.click;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem;
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem;
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSimpleDelegateItem;
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsWithStatusDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem;
import fitness.online.app.common.delegates.UiKitButtonDelegateItem;
import fitness.online.app.common.delegates.UiKitButtonId;
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryAdapterDelegateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegateItemInvokeFunction implements Function0<Unit> {
    // Selects which value of the bound item is passed to the callback.
    public final int kind;
    /**
     * Only kinds 7 and 15 tolerate this being null.
     */
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    public DelegateItemInvokeFunction(Function1 function1, AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.holder = adapterDelegateViewBindingViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
        Function1 function1 = this.callback;
        // A cast in a branch fails with ClassCastException if the holder is bound to a different
        // item type than that kind expects.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both read a comment item; kind 0 passes the author id and kind 1
                // the comment id.
                Long l = ((CommentDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAuthorId();
                function1.invoke(l);
                return Unit.INSTANCE;
            case 1:
                Long l2 = ((CommentDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getCommentId();
                function1.invoke(l2);
                return Unit.INSTANCE;
            case 2:
                // The item is passed uncast, so kinds 2, 3, 6, 8, 9 and 10 accept any item type.
                Object delegateItem = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(delegateItem);
                return Unit.INSTANCE;
            case 3:
                Object delegateItem2 = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(delegateItem2);
                return Unit.INSTANCE;
            case 4:
                // The value passed is a UiKitButtonId, not a number.
                UiKitButtonId id = ((UiKitButtonDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                function1.invoke(id);
                return Unit.INSTANCE;
            case 5:
                Long l3 = ((TrainingCourseDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getCourseId();
                function1.invoke(l3);
                return Unit.INSTANCE;
            case 6:
                // Despite the local name, the whole item is passed, not a date.
                Object courseDate = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(courseDate);
                return Unit.INSTANCE;
            case 7:
                // With a null callback this kind does nothing and still returns Unit.
                if (function1 != null) {
                    // Passes the record of an exercise history item.
                    function1.invoke(((ExerciseHistoryAdapterDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getRecord());
                }
                return Unit.INSTANCE;
            case 8:
                Object delegateItem3 = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(delegateItem3);
                return Unit.INSTANCE;
            case 9:
                Object delegateItem4 = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(delegateItem4);
                return Unit.INSTANCE;
            case 10:
                Object delegateItem5 = adapterDelegateViewBindingViewHolder.getItem();
                function1.invoke(delegateItem5);
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 and 12 read the Integer item id from two different settings item types.
                Integer num = ((SettingsSimpleDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getItemId();
                function1.invoke(num);
                return Unit.INSTANCE;
            case 12:
                Integer num2 = ((SettingsWithStatusDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getItemId();
                function1.invoke(num2);
                return Unit.INSTANCE;
            case 13:
                // Kinds 13 and 14 run identical code and pass the handbook item id.
                Long id2 = ((SelectCourseHandbookDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                function1.invoke(id2);
                return Unit.INSTANCE;
            case 14:
                Long id3 = ((SelectCourseHandbookDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getId();
                function1.invoke(id3);
                return Unit.INSTANCE;
            case 15:
                // As in kind 7, a null callback makes this a no-op; otherwise the whole item is
                // passed uncast.
                if (function1 != null) {
                    function1.invoke(adapterDelegateViewBindingViewHolder.getItem());
                }
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 17 and the default branch pass the post id; only kind 18 passes the
                // post's author id.
                Long l4 = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getPostId();
                function1.invoke(l4);
                return Unit.INSTANCE;
            case 17:
                Long l5 = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getPostId();
                function1.invoke(l5);
                return Unit.INSTANCE;
            case 18:
                Long l6 = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getAuthorId();
                function1.invoke(l6);
                return Unit.INSTANCE;
            // Any kind above 18, or below 0, lands here.
            default:
                Long l7 = ((PostDelegateItem) adapterDelegateViewBindingViewHolder.getItem()).getPostId();
                function1.invoke(l7);
                return Unit.INSTANCE;
        }
    }
}
