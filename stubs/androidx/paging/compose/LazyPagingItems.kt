// Stand-in for paging-compose 3.3.6 (androidx.paging:paging-compose, not served on Maven Central): only what the app calls; built on paging-common's PagingDataPresenter.
package androidx.paging.compose

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * The pages of a PagingData flow as Compose state. Reading an item with [get] also tells the
 * pager which position is being shown, so it loads more around it; [peek] does not.
 */
class LazyPagingItems<T : Any> internal constructor(
    private val flow: Flow<PagingData<T>>,
) {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            updateItemSnapshotList()
        }
    }

    /** The items presented now; unloaded positions are null. */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())
        private set

    val itemCount: Int
        get() = itemSnapshotList.size

    /** Load states of the presented data; nothing is loaded until collection starts. */
    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(
            refresh = NOT_LOADING,
            prepend = NOT_LOADING,
            append = NOT_LOADING,
            source = LoadStates(NOT_LOADING, NOT_LOADING, NOT_LOADING),
        ),
    )
        private set

    /** The item at index, or null for a placeholder; also marks index as accessed. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** The item at index without triggering any load. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() {
        presenter.retry()
    }

    fun refresh() {
        presenter.refresh()
    }

    private fun updateItemSnapshotList() {
        itemSnapshotList = presenter.snapshot()
    }

    internal suspend fun collectPagingData() = coroutineScope {
        launch { presenter.onPagesUpdatedFlow.collect { updateItemSnapshotList() } }
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    private companion object {
        val NOT_LOADING = LoadState.NotLoading(endOfPaginationReached = false)
    }
}

/**
 * Collects this flow into a [LazyPagingItems] for as long as the call stays in the composition;
 * a non-empty context is used for collecting the pages.
 */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) {
        if (context == EmptyCoroutineContext) {
            lazyPagingItems.collectPagingData()
        } else {
            withContext(context) { lazyPagingItems.collectPagingData() }
        }
    }
    LaunchedEffect(lazyPagingItems) {
        if (context == EmptyCoroutineContext) {
            lazyPagingItems.collectLoadState()
        } else {
            withContext(context) { lazyPagingItems.collectLoadState() }
        }
    }
    return lazyPagingItems
}

/**
 * A key function for lazy list items: key(item) for a loaded item, a key made from the index for a
 * placeholder, and the index itself when no key function is given.
 */
fun <T : Any> LazyPagingItems<T>.itemKey(
    key: ((item: T) -> Any)? = null,
): (index: Int) -> Any = { index ->
    if (key == null) {
        index
    } else {
        val item = itemSnapshotList[index]
        if (item == null) PagingPlaceholderKey(index) else key(item)
    }
}

/**
 * A content-type function for lazy list items: contentType(item) for a loaded item, one shared
 * type for placeholders, and null when no function is given.
 */
fun <T : Any> LazyPagingItems<T>.itemContentType(
    contentType: ((item: T) -> Any?)? = null,
): (index: Int) -> Any? = { index ->
    if (contentType == null) {
        null
    } else {
        val item = itemSnapshotList[index]
        if (item == null) PagingPlaceholderContentType else contentType(item)
    }
}

/** Key of a placeholder; parcelable, as lazy list keys must be saveable. */
@Parcelize
private data class PagingPlaceholderKey(private val index: Int) : Parcelable

private object PagingPlaceholderContentType
