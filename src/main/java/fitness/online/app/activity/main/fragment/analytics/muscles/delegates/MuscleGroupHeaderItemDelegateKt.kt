/*
 * Builds the adapter delegate for header rows by passing the header inflater, the matcher and a
 * context-based LayoutInflater factory to the AdapterDelegates view binding DSL. Each bind call is
 * then routed either to the full binder or to the payload binder.
 */
@file:JvmName("MuscleGroupHeaderItemDelegateKt")

package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun muscleGroupHeaderItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<AdapterDelegateItem, AdapterDelegateItem, ViewBinding>(
        HeaderCellInflater,
        HeaderCellItemMatcher,
        { parent -> LayoutInflater.from(parent.context) },
    ) {
        // Full bind without payloads, otherwise only the first map payload is applied
        bind { payloads ->
            if (payloads.isEmpty()) {
                HeaderCellBinder(this)
            } else {
                // Payloads that are not maps are dropped, so with payloads ["x", mapA, mapB] only
                // mapA reaches the payload binder, and a list holding no map leaves the cell
                // untouched.
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { HeaderCellPayloadBinder(this, it) }
            }
        }
    }
