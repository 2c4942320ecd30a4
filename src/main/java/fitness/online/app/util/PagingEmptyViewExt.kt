package fitness.online.app.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import kotlinx.coroutines.Job

/**
 * Follows the adapter's load states for as long as [lifecycleOwner] is started and shows
 * [emptyView] only when loading has finished with no items.
 */
fun AdapterWithDiffPaged.collectPagingData(
    lifecycleOwner: LifecycleOwner,
    emptyView: View,
): Job = observeEmptyState(
    lifecycleOwner = lifecycleOwner,
    emptyView = emptyView,
)
