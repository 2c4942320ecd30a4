/*
 * Orbit reducer that returns a new dashboard ViewState in which one notification slot holds the
 * given item, while the other fields are carried over from the current state. The kind picks the
 * slot: 0, 1 and 2 fill the second, third and fourth slots of NotificationsViewState, and any
 * other value fills the first. Both levels are rebuilt through their static copyWith, and the
 * nested state is read from the same current state that the outer copy starts from.
 */
package app.dashboard.functions;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.NotificationsViewState;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNotificationDelegateItem;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

// Puts the item into one notification slot of the dashboard state, chosen by kind.
public final class NotificationStateUpdate implements Function1 {
    public final int kind;
    /**
     * The item written into the chosen slot; it is captured once, so every invocation places the
     * same item.
     */
    public final DashboardNotificationDelegateItem item;

    public NotificationStateUpdate(DashboardNotificationDelegateItem dashboardNotificationDelegateItem, int kind) {
        this.kind = kind;
        this.item = dashboardNotificationDelegateItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                IntentContext intentContext = (IntentContext) obj;
                DashboardNotificationDelegateItem dashboardNotificationDelegateItem = this.item;
                // Each trailing number is a bit mask whose single clear bit lines up with the one
                // real argument, while the set bits line up with the null or false placeholders.
                // For example, 13 is binary 1101, leaving bit 1 clear for the item in the second
                // slot, and 1007 is binary 1111101111, leaving only bit 4 clear for the
                // notifications state.
                return ViewState.copyWith((ViewState) intentContext.getState(), null, false, false, false, NotificationsViewState.copyWith(((ViewState) intentContext.getState()).getNotificationsViewState(), null, dashboardNotificationDelegateItem, null, null, 13), null, null, null, null, null, 1007);
            }
            case 1: {
                IntentContext intentContext = (IntentContext) obj;
                DashboardNotificationDelegateItem dashboardNotificationDelegateItem = this.item;
                // 11 is binary 1011, so bit 2 is the clear one, matching the item in the third
                // slot.
                return ViewState.copyWith((ViewState) intentContext.getState(), null, false, false, false, NotificationsViewState.copyWith(((ViewState) intentContext.getState()).getNotificationsViewState(), null, null, dashboardNotificationDelegateItem, null, 11), null, null, null, null, null, 1007);
            }
            case 2: {
                IntentContext intentContext = (IntentContext) obj;
                DashboardNotificationDelegateItem dashboardNotificationDelegateItem = this.item;
                // 7 is binary 0111, leaving bit 3 clear for the item in the fourth slot.
                return ViewState.copyWith((ViewState) intentContext.getState(), null, false, false, false, NotificationsViewState.copyWith(((ViewState) intentContext.getState()).getNotificationsViewState(), null, null, null, dashboardNotificationDelegateItem, 7), null, null, null, null, null, 1007);
            }
            default: {
                IntentContext intentContext = (IntentContext) obj;
                DashboardNotificationDelegateItem dashboardNotificationDelegateItem = this.item;
                // 14 is binary 1110, so only the first slot takes the item; any kind outside 0 to
                // 2 ends here.
                return ViewState.copyWith((ViewState) intentContext.getState(), null, false, false, false, NotificationsViewState.copyWith(((ViewState) intentContext.getState()).getNotificationsViewState(), dashboardNotificationDelegateItem, null, null, null, 14), null, null, null, null, null, 1007);
            }
        }
    }
}
