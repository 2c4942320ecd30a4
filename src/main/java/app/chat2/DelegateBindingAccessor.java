/*
 * Runs one of nine small actions against an adapter-delegate view holder, chosen by mode. Modes 0,
 * 1 and 6 return the holder's current item cast to a delegate item type, and modes 2 and 3 return
 * the data of a training calendar item. The other modes clear view state through the holder's
 * binding and return Unit. The holder is read only when invoke runs, so each result reflects
 * whatever item or binding is attached at that moment.
 */
package app.chat2;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem;
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem;
import fitness.online.app.databinding.ItemPostBinding;
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding;
import fitness.online.app.databinding.ItemWidgetMeasurementChartBinding;
import fitness.online.app.databinding.ItemWidgetWorkoutChartBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegateBindingAccessor implements Function0 {
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * The mode fixes which item or binding type the holder is cast to, so a mode that does not
     * match the holder's real types throws ClassCastException.
     */
    public final int mode;

    public DelegateBindingAccessor(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, int mode) {
        this.mode = mode;
        this.holder = adapterDelegateViewBindingViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return (ChatMessageDelegateItem) this.holder.getItem();
            case 1:
                return (ChatMessageDelegateItem) this.holder.getItem();
            case 2:
                return ((TrainingCalendarDelegateItem) this.holder.getItem()).getData();
            case 3:
                return ((TrainingCalendarDelegateItem) this.holder.getItem()).getData();
            // Clears the exercise history chart held by the binding.
            case 4:
                ((ItemWidgetExerciseHistoryBinding) this.holder.getBinding()).chart.clear();
                return Unit.INSTANCE;
            // Removes every tab-selected listener from the tab layout and then clears the
            // measurement chart, so later tab changes no longer reach listeners added earlier.
            case 5:
                ((ItemWidgetMeasurementChartBinding) this.holder.getBinding()).tabLayout.clearOnTabSelectedListeners();
                ((ItemWidgetMeasurementChartBinding) this.holder.getBinding()).chart.clear();
                return Unit.INSTANCE;
            case 6:
                return (WidgetPieDelegateItem) this.holder.getItem();
            case 7:
                ((ItemWidgetWorkoutChartBinding) this.holder.getBinding()).chart.clear();
                return Unit.INSTANCE;
            // Every other mode detaches the adapter from the post content list by setting it to
            // null.
            default:
                ((ItemPostBinding) this.holder.getBinding()).content.list.setAdapter(null);
                return Unit.INSTANCE;
        }
    }
}
