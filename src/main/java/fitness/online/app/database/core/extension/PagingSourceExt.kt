/*
 * Wraps an Int-keyed paging source so its items come out as another type, either one for one or
 * with items the mapper turns to null dropped. Each wrapper passes the same load params to the
 * wrapped source, copies keys and item counts from its page, and rebuilds error and invalid
 * results under the new type. Invalidation of the wrapped source is relayed to the wrapper, and
 * both wrappers take their refresh key from the shared clipping helper.
 */
package fitness.online.app.database.core.extension

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Example: anchor 10 with initialLoadSize 30 gives 10 - 15 = -5, clipped to 0, while anchor 40
 * gives 25; no anchor yields null.
 */
fun <Value : Any> PagingState<Int, Value>.getClippedRefreshKey(): Int? {
    // Refresh key is half the initial load size before the anchor position, clipped at 0
    return anchorPosition?.let { anchorPosition ->
        maxOf(0, anchorPosition - (config.initialLoadSize / 2))
    }
}

fun <Domain : Any, Entity : Any> PagingSource<Int, Entity>.map(
    mapper: (Entity) -> Domain,
): PagingSource<Int, Domain> {
    return object : PagingSource<Int, Domain>() {
        init {
            // Invalidating the wrapped source also invalidates this wrapper, so whoever holds the
            // wrapper learns it must reload.
            this@map.registerInvalidatedCallback(::invalidate)
        }

        override val jumpingSupported: Boolean
            get() = this@map.jumpingSupported

        override fun getRefreshKey(state: PagingState<Int, Domain>): Int? {
            return state.getClippedRefreshKey()
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Domain> {
            // Only data is converted; prevKey, nextKey, itemsBefore and itemsAfter pass through
            // unchanged from the wrapped page.
            return when (val result = this@map.load(params)) {
                is LoadResult.Page -> LoadResult.Page(
                    data = result.data.map(mapper),
                    prevKey = result.prevKey,
                    nextKey = result.nextKey,
                    itemsBefore = result.itemsBefore,
                    itemsAfter = result.itemsAfter,
                )

                is LoadResult.Error -> LoadResult.Error(result.throwable)
                is LoadResult.Invalid -> LoadResult.Invalid()
            }
        }
    }
}

fun <Domain : Any, Entity : Any> PagingSource<Int, Entity>.mapNotNull(
    mapper: (Entity) -> Domain?,
): PagingSource<Int, Domain> {
    return object : PagingSource<Int, Domain>() {
        init {
            this@mapNotNull.registerInvalidatedCallback(::invalidate)
        }

        override val jumpingSupported: Boolean
            get() = this@mapNotNull.jumpingSupported

        override fun getRefreshKey(state: PagingState<Int, Domain>): Int? {
            return state.getClippedRefreshKey()
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Domain> {
            return when (val result = this@mapNotNull.load(params)) {
                is LoadResult.Page -> LoadResult.Page(
                    data = result.data.mapNotNull(mapper),
                    prevKey = result.prevKey,
                    nextKey = result.nextKey,
                    itemsBefore = result.itemsBefore,
                    itemsAfter = result.itemsAfter,
                )

                is LoadResult.Error -> LoadResult.Error(result.throwable)
                is LoadResult.Invalid -> LoadResult.Invalid()
            }
        }
    }
}
