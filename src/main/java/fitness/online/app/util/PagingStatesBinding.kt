package fitness.online.app.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import kotlinx.coroutines.Job

/**
 * Shows emptyView when loading finished with no items and loadingView while the first page loads,
 * for as long as the owner's lifecycle is started.
 */
fun AdapterWithDiffPaged.bindPagingStates(
    lifecycleOwner: LifecycleOwner,
    emptyView: View?,
    loadingView: View?,
): Job = observeEmptyState(
    lifecycleOwner = lifecycleOwner,
    emptyView = emptyView,
    initLoadingView = loadingView,
)
