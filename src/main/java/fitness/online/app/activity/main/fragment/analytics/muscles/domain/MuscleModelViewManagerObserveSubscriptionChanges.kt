/*
 * Reacts to each subscription state update by starting the model view components when access is
 * granted.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import androidx.activity.ComponentActivity
import fitness.online.app.util.subscription.SubscriptionHelperFacade

internal suspend fun MuscleModelViewManager.observeSubscriptionChanges(
    activity: ComponentActivity,
    state: SubscriptionHelperFacade.SubscriptionState,
) {
    // forceInitialization grants access even with no subscription or trial.
    val hasSubscription =
        forceInitialization || state.hasSubscriptionOrTrial
    // Checking the view's initialized flag keeps repeated updates from initializing twice.
    val isActive = muscleModelView.isInitialized
    // Components are initialized only once, and only when access is granted.
    if (hasSubscription && !isActive) {
        initializeModelViewComponents(activity)
    }
}
