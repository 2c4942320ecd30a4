/*
 * Helpers for Paging 3 that transform streams of PagingData and tie a PagingDataAdapter's load
 * states to views, callbacks and retries. The mapping helpers wrap an upstream Flow and apply a
 * per-item transform to each PagingData as it passes through. The observer helpers collect
 * loadStateFlow, usually through flowWithLifecycle so collection pauses while the lifecycle is
 * below STARTED, and return the launched Job so callers can cancel it. observePaging layers a
 * retry click and list visibility on top of observeEmptyState, which holds the only mutable state
 * here.
 */
package fitness.online.app.util

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingState
import androidx.paging.flatMap
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fitness.online.app.core.util.onEachLatest
import fitness.online.app.uiKit.components.EmptyViewState
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.extensions.setRefreshingDelayed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Создает уникальное пустое [PagingState] вместо дефолтного с фиксированным дефолтным конфигом,
 * что позволяет диффать [PagingState] при изменении конфигурации.
 */
fun <K : Any, V : Any> emptyPagingState(customConfig: PagingConfig) =
    PagingState<K, V>(emptyList(), null, customConfig, 0)

/**
 * Возвращает [PagingData], представляющий в результате трансформации каждый элемент исходной [PagingData]
 *
 * @param transform лямбда трансформации
 */
inline fun <T : Any, R : Any> PagingData<T>.mapNotNull(
    crossinline transform: suspend (T) -> R?
): PagingData<R> =
    flatMap { data ->
        transform(data)?.let { return@flatMap listOf(it) } ?: return@flatMap emptyList()
    }

/**
 * Each emitted PagingData is mapped lazily and passed on at once, so no upstream value is dropped;
 * the suppression is needed because the anonymous Flow's override sits inside an inline function.
 */
@Suppress("OVERRIDE_BY_INLINE")
inline fun <T : Any, R : Any> Flow<PagingData<T>>.mapPagedData(
    crossinline map: suspend (T) -> R,
): Flow<PagingData<R>> = object : Flow<PagingData<R>> {
    override suspend fun collect(collector: FlowCollector<PagingData<R>>) =
        this@mapPagedData.collect { pagingData ->
            val newPaging = pagingData.map { map(it) }
            collector.emit(newPaging)
        }
}

/**
 * mapLatest cancels the block for an earlier PagingData when a newer one arrives before that block
 * returns.
 */
fun <T : Any, R : Any> Flow<PagingData<T>>.mapPagedDataLatest(
    map: suspend (T) -> R,
): Flow<PagingData<R>> = mapLatest { pagingData ->
    pagingData.map(map)
}

/**
 * Items for which map returns null are removed from the page through the flatMap-based mapNotNull
 * above.
 */
@Suppress("OVERRIDE_BY_INLINE")
inline fun <T : Any, R : Any> Flow<PagingData<T>>.mapPagedDataNotNull(
    crossinline map: suspend (T) -> R?,
): Flow<PagingData<R>> = object : Flow<PagingData<R>> {
    override suspend fun collect(collector: FlowCollector<PagingData<R>>) =
        this@mapPagedDataNotNull.collect { pagingData ->
            val newPaging = pagingData.mapNotNull { map(it) }
            collector.emit(newPaging)
        }
}

/**
 * Derives Initial, WithData or Empty from the adapter's item count and load states, then toggles
 * emptyView and initLoadingView to match.
 */
fun PagingDataAdapter<*, *>.observeEmptyState(
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    emptyView: View?,
    initLoadingView: View?,
    initialEmptyState: EmptyViewState = EmptyViewState.Initial,
    onEmptyStateChanged: ((EmptyViewState) -> Unit)? = null,
): Job {
    val adapter = this@observeEmptyState
    // Captured by the collecting lambda, it persists across emissions, so the else branch can keep
    // the last decided state while loading continues.
    var emptyViewState = initialEmptyState
    // combine produces nothing until both flows have emitted once, so the first evaluation waits
    // for the first pages update.
    return this@observeEmptyState.loadStateFlow
        // Only emit when REFRESH LoadState changes.
        .distinctUntilChangedBy { it.refresh }
        // Re-evaluate after every pages update as well.
        .combine(this@observeEmptyState.onPagesUpdatedFlow) { states, _ -> states }
        .onEachLatest { loadStates ->
            val refreshState = loadStates.refresh
            // True only when none of refresh, prepend and append is loading or failed.
            val isRefreshFinished = loadStates.run {
                refresh is LoadState.NotLoading
                        && prepend is LoadState.NotLoading
                        && append is LoadState.NotLoading
            }
            val newState =
                when {
                    adapter.itemCount > 0 -> EmptyViewState.WithData
                    // Parsed as Error || (finished && empty). For example, a refresh Error with 0
                    // items waits 150 ms, and if rows arrived meanwhile the result is WithData,
                    // otherwise Empty.
                    refreshState is LoadState.Error || isRefreshFinished && adapter.itemCount == 0 -> {
                        delay(150)
                        if (adapter.itemCount > 0) EmptyViewState.WithData else EmptyViewState.Empty
                    }
                    else -> {
                        // While loading, an Empty state is kept as it is, but only after a 150 ms
                        // pause. Initial and WithData are returned at once.
                        if (emptyViewState == EmptyViewState.Empty) {
                            delay(150)
                        }
                        emptyViewState
                    }
                }

            // The callback fires only on an actual change, but the visibility updates below run on
            // every emission.
            if (emptyViewState != newState) {
                emptyViewState = newState
                onEmptyStateChanged?.invoke(newState)
            }
            emptyView?.isVisible = emptyViewState == EmptyViewState.Empty
            initLoadingView?.isVisible = emptyViewState == EmptyViewState.Initial
        }
        .flowWithLifecycle(lifecycleOwner.lifecycle)
        .launchIn(scope)
}
fun AdapterWithDiffPaged.observeEmptyState(
    lifecycleOwner: LifecycleOwner,
    emptyView: View? = null,
    initLoadingView: View? = null,
    initialEmptyState: EmptyViewState = EmptyViewState.Initial,
    onEmptyStateChanged: ((EmptyViewState) -> Unit)? = null,
): Job = observeEmptyState(
    lifecycleOwner = lifecycleOwner,
    scope = lifecycleOwner.lifecycleScope,
    emptyView = emptyView,
    initLoadingView = initLoadingView,
    initialEmptyState = initialEmptyState,
    onEmptyStateChanged = onEmptyStateChanged
)

/**
 * Reacts only to mediator refresh errors. A null mediator or a source-only error does nothing.
 */
fun PagingDataAdapter<*, *>.observeRefreshError(
    lifecycleOwner: LifecycleOwner,
    doOnError: (Throwable) -> Unit,
): Job = loadStateFlow
    .onEachLatest { loadStates ->
        (loadStates.mediator?.refresh as? LoadState.Error)?.let {
            doOnError(it.error)
        }
    }
    .flowWithLifecycle(lifecycleOwner.lifecycle)
    .launchIn(lifecycleOwner.lifecycleScope)

/**
 * Launched directly in scope with no lifecycle gating, and it returns no Job.
 */
fun PagingDataAdapter<*, *>.observeRefreshFinished(
    scope: CoroutineScope,
    actionPredicate: () -> Boolean,
    action: () -> Unit,
) {
    scope.launch {
        // Passes when refresh settles with the top of the list reached and more pages still
        // available after it, and then runs action only if actionPredicate agrees at that moment.
        loadStateFlow
            // Only emit when REFRESH LoadState changes.
            .distinctUntilChanged { old, new -> old.refresh == new.refresh }
            // Only react to cases where REFRESH completes i.e., NotLoading.
            .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }
            .collect { if (actionPredicate()) action() }
    }
}

/**
 * The predicate also holds when findFirstVisibleItemPosition returns -1 because nothing is laid
 * out.
 */
inline fun PagingDataAdapter<*, *>.observeRefreshFinishedOnFirstPosition(
    scope: CoroutineScope,
    layoutManager: LinearLayoutManager,
    crossinline action: () -> Unit,
): Unit = observeRefreshFinished(
    scope = scope,
    actionPredicate = { layoutManager.findFirstVisibleItemPosition() <= 1 },
    action = { action() }
)

fun PagingDataAdapter<*, *>.observeSwipeRefreshState(
    lifecycleOwner: LifecycleOwner,
    swipeRefreshLayout: SwipeRefreshLayout
): Job {
    // The spinner follows only the mediator's refresh. Without a mediator it is always told false.
    return loadStateFlow
        .onEachLatest { loadStates ->
            swipeRefreshLayout.setRefreshingDelayed(
                loadStates.mediator?.refresh is LoadState.Loading,
                500
            )
        }
        .flowWithLifecycle(lifecycleOwner.lifecycle)
        .launchIn(lifecycleOwner.lifecycleScope)
}

fun PagingDataAdapter<*, *>.retryOnConnectionAvailable(
    lifecycleOwner: LifecycleOwner,
    internetValidatedFlow: Flow<Boolean>,
) {
    // distinctUntilChanged plus filter means retry fires on the first true value and on each later
    // false-to-true change, not on repeated true values.
    internetValidatedFlow
        .distinctUntilChanged()
        .filter { it }
        .flowWithLifecycle(lifecycleOwner.lifecycle)
        .onEach {
            retry()
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

/**
 * Shows [emptyView] while the loaded list is empty, starting from [emptyStateDefault], and
 * [listView] once it has rows; a tap on the empty view runs [onRetry] to load again.
 */
fun AdapterWithDiffPaged.observePaging(
    lifecycleOwner: LifecycleOwner,
    emptyView: View,
    emptyStateDefault: EmptyViewState = EmptyViewState.Initial,
    listView: View? = null,
    onRetry: () -> Unit,
): Job {
    // Replaces any click listener already set on emptyView.
    emptyView.setOnClickListener { onRetry() }
    // The trailing lambda is onEmptyStateChanged, so listView visibility changes only when the
    // state changes, not on every emission.
    return observeEmptyState(
        lifecycleOwner = lifecycleOwner,
        emptyView = emptyView,
        initialEmptyState = emptyStateDefault,
    ) { listView?.isVisible = it == EmptyViewState.WithData }
}
