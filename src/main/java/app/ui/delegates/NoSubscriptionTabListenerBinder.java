/*
 * A no-argument callback that attaches or detaches one tab-selection listener on the tab layout
 * inside a muscle-analytics item's view binding. The holder supplies the binding, and the listener
 * object is fixed at construction. A variant-0 instance and an instance with another variant,
 * built from the same holder and listener, therefore form a matching attach and detach pair.
 * Removal matches the listener registered earlier only because both paths pass this same stored
 * object.
 */
package app.ui.delegates;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MuscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1;
import fitness.online.app.databinding.ItemMuscleAnalyticsModelNoSubscriptionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoSubscriptionTabListenerBinder implements Function0 {
    public final int variant;
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * The exact listener instance that is added and later removed; it must be the same object in
     * both calls for the detach to match.
     */
    public final MuscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1 tabSelector;

    public NoSubscriptionTabListenerBinder(AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder, MuscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1 muscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1, int i) {
        this.variant = i;
        this.holder = adapterDelegateViewBindingViewHolder;
        this.tabSelector = muscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        AdapterDelegateViewBindingViewHolder adapterDelegateViewBindingViewHolder = this.holder;
        MuscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1 muscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1 = this.tabSelector;
        // 0 attaches the tab listener, any other variant detaches it
        switch (i) {
            case 0:
                ((ItemMuscleAnalyticsModelNoSubscriptionBinding) adapterDelegateViewBindingViewHolder.getBinding()).tabLayout.addOnTabSelectedListener(muscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1);
                // Unit is returned only to meet the Function0 contract; callers get no status
                // back.
                return Unit.INSTANCE;
            default:
                ((ItemMuscleAnalyticsModelNoSubscriptionBinding) adapterDelegateViewBindingViewHolder.getBinding()).tabLayout.removeOnTabSelectedListener(muscleAnalyticsModelNoSubscriptionDelegateKt$muscleAnalyticsModelNoSubscriptionDelegate$1$tabSelector$1);
                return Unit.INSTANCE;
        }
    }
}
