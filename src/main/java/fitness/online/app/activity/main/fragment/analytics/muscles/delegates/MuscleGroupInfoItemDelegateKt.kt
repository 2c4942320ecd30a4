/*
 * Builds the adapter delegate for info rows by passing the info inflater, the matcher and a
 * context-based LayoutInflater factory to the AdapterDelegates view binding DSL. Each bind call is
 * then routed either to the full binder or to the payload binder.
 */
@file:JvmName("MuscleGroupInfoItemDelegateKt")

package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun muscleGroupInfoItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<AdapterDelegateItem, AdapterDelegateItem, ViewBinding>(
        InfoCellInflater,
        InfoCellItemMatcher,
        { parent -> LayoutInflater.from(parent.context) },
    ) {
        // Full bind without payloads, otherwise only the first map payload is applied
        bind { payloads ->
            if (payloads.isEmpty()) {
                InfoCellBinder(this)
            } else {
                // Payloads that are not maps are dropped, so with payloads [1, mapA, mapB] only
                // mapA reaches the payload binder, and a list holding no map leaves the cell
                // untouched.
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { InfoCellPayloadBinder(this, it) }
            }
        }
    }
