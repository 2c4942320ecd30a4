/*
 * Keeps state.hasSubscription in step with subscription changes, reducing each emission to its
 * boolean flag, and suspends for as long as that flow keeps emitting.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun MusclesViewModel.collectSubscriptionChanges() {
    subscriptionHelper.observeChanges(false)
        .map { it.hasSubscription }
        .collectLatest { hasSubscription ->
            state.update { it.copy(hasSubscription = hasSubscription) }
        }
}
