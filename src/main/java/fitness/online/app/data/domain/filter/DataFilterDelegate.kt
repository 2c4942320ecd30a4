/*
 * Loads a list once in the background and keeps a filtered view of it that follows a mutable
 * query. Two coroutines in the given scope share the loaded list and a mutex. One filters after
 * each settled query. The other loads the data and filters it with the current query.
 */
package fitness.online.app.data.domain.filter

import fitness.online.app.util.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataFilterDelegate<T, Q>(
    private val loadData: suspend () -> List<T>,
    private val filterStrategy: FilterStrategy<T, Q>,
    defaultQuery: Q,
    private val coroutineScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) {

    private val mutableFilteredData = MutableStateFlow<List<T>>(emptyList())
    val filteredData: StateFlow<List<T>> = mutableFilteredData.asStateFlow()

    private val mutableAllData = MutableStateFlow<List<T>>(emptyList())

    private val mutableQuery = MutableStateFlow(defaultQuery)

    private val filterMutex = Mutex()

    /**
     * The current query; setting it re-filters the loaded data.
     */
    val query: MutableStateFlow<Q> get() = mutableQuery

    val allData get() = mutableAllData.value

    init {
        // Re-filter the loaded data once the query has settled
        coroutineScope.launch(dispatcherProvider.default) {
            // The default query also passes through the 250 ms debounce. collectLatest cancels a
            // filter still waiting on the mutex once a newer settled query arrives.
            mutableQuery
                .debounce(250L)
                .distinctUntilChanged()
                .collectLatest { query ->
                    filterMutex.withLock {
                        mutableFilteredData.value = filterStrategy.filter(mutableAllData.value, query)
                    }
                }
        }

        coroutineScope.launch(dispatcherProvider.default) {
            val data = loadData()
            filterMutex.withLock {
                mutableAllData.value = data
                // Filters with the latest query here, because a query that settled before loading
                // finished was applied to the still-empty list.
                mutableFilteredData.value = filterStrategy.filter(data, mutableQuery.value)
            }
        }
    }

}
