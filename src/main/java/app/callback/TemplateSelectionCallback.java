/*
 * Serves three callbacks from one class holding two untyped objects and a boolean, each callback
 * reading them as different classes. confirmSelection takes the template-group presenter and a
 * template list, keeps the templates not tied to a gym location and sends their ids, with the
 * current group and gender, as new selection args. onVisibilityChanged scrolls a ScrollView back
 * to the top when the keyboard hides and the flag is set. then is a Firebase messaging
 * continuation that reruns broadcast processing for one result code.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs;
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymPresenter;
import fitness.online.app.core.domain.model.training.template.TrainingTemplate;
import fitness.online.app.recycler.item.SelectorImageTitleItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class TemplateSelectionCallback implements KeyboardVisibilityEventListener, Continuation, SelectorImageTitleItem.Listener {

    public final Object first;
    public final Object second;
    /**
     * Travels into the dispatched view action in confirmSelection, gates scrolling in
     * onVisibilityChanged and is passed to FcmBroadcastProcessor.a in then.
     */
    public final boolean flag;

    public TemplateSelectionCallback(Object obj, Object obj2, boolean z) {
        this.first = obj;
        this.second = obj2;
        this.flag = z;
    }

    @Override // fitness.online.app.recycler.item.SelectorImageTitleItem.Listener
    public final void confirmSelection() {
        TemplateHomeOrGymPresenter templateHomeOrGymPresenter = (TemplateHomeOrGymPresenter) this.first;
        Iterable iterable = (List) this.second;
        ArrayList arrayList = new ArrayList();
        // Only templates with isNotGymLocation set are kept, in list order; e.g. a list of three
        // where two are set yields two ids, and an empty list yields empty ids.
        for (Object obj : iterable) {
            if (((TrainingTemplate) obj).isNotGymLocation) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.p(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Long.valueOf(((TrainingTemplate) it.next()).templateId));
        }
        CurrentlySelectedTemplateGroupArgs currentlySelectedTemplateGroupArgs = templateHomeOrGymPresenter.args;
        // The new args copy group and groupGender from the presenter's current args and replace
        // only the template ids; the flag rides along in PresenterViewActionDispatcher type 1.
        templateHomeOrGymPresenter.executeViewAction(new PresenterViewActionDispatcher(this.flag, new CurrentlySelectedTemplateGroupArgs(arrayList2, currentlySelectedTemplateGroupArgs.group, currentlySelectedTemplateGroupArgs.groupGender), 1));
    }

    @Override // net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
    public final void onVisibilityChanged(boolean z) {
        // Nothing happens when the keyboard becomes visible or when the flag is false; only a hide
        // with the flag set scrolls to (0, 0).
        if (z || !this.flag) {
            return;
        }
        ((ScrollView) this.second).smoothScrollTo(0, 0);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        // Any value other than 402 passes the original task through unchanged; only 402 triggers a
        // second FcmBroadcastProcessor.a call with the same context, intent and flag, whose task
        // is continued with two helper objects.
        if (((Integer) task.k()).intValue() != 402) {
            return task;
        }
        return FcmBroadcastProcessor.a(context, intent, this.flag).h(new com.bumptech.glide.a_2(2), new androidx.media3.common.a_2(21));
    }
}
