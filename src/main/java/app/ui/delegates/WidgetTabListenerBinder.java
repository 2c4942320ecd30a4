/*
 * A no-argument callback that registers or unregisters one tab-selection listener on the tab
 * layout of a widget muscle-analytics item. The binding comes from the stored view holder and the
 * listener from the constructor. Two instances that share the holder and listener but differ in
 * variant act as the subscribe and unsubscribe halves. Because removal looks for the listener that
 * was added, both branches pass the one stored object.
 */
package app.ui.delegates;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1;
import fitness.online.app.databinding.ItemWidgetMuscleAnalyticsModelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetTabListenerBinder implements Function0 {
    public final int variant;
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * Kept as a field so the detach call passes the very instance given to the attach call.
     */
    public final WidgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1 tabSelector;

    public WidgetTabListenerBinder(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, WidgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1 widgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1, int i) {
        this.variant = i;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.tabSelector = widgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
        WidgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1 widgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1 = this.tabSelector;
        // 0 attaches the tab listener, any other variant detaches it
        switch (i) {
            case 0:
                ((ItemWidgetMuscleAnalyticsModelBinding) adapterDelegateViewBindingViewHolder.getBinding()).tabLayout.addOnTabSelectedListener(widgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1);
                // Unit is returned only because Function0 requires a result.
                return Unit.INSTANCE;
            default:
                ((ItemWidgetMuscleAnalyticsModelBinding) adapterDelegateViewBindingViewHolder.getBinding()).tabLayout.removeOnTabSelectedListener(widgetMuscleAnalyticsModelDelegateKt$widgetMuscleAnalyticsModelDelegate$1$tabSelector$1);
                return Unit.INSTANCE;
        }
    }
}
