/*
 * Delays the holder's runnable after a fragment lifecycle event, with the wait chosen by the
 * holder's transaction type.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.FragmentTransitionStateHolder.TransactionType
import fitness.online.app.util.WeakDeviceHelper

class TransitionLifecycleCallbacks(
    private val holder: FragmentTransitionStateHolder
) : FragmentManager.FragmentLifecycleCallbacks() {

    // Reschedules the holder's pending runnable with a delay that depends on the transaction type
    override fun d(fm: FragmentManager, f: Fragment) {
        // Cancelling first keeps a single pending run, so repeated events push it back instead of
        // stacking it.
        holder.handler.removeCallbacks(holder.runnable)
        // For example, Tabs with WeakDeviceHelper.b() false waits 350 ms, and any other type posts
        // with no delay.
        val delay = when (holder.transactionType) {
            TransactionType.Tabs -> if (WeakDeviceHelper.b()) 200 else 350
            TransactionType.Screens -> if (WeakDeviceHelper.b()) 70 else 150
            else -> 0
        }.toLong()
        holder.handler.postDelayed(holder.runnable, delay)
    }
}
