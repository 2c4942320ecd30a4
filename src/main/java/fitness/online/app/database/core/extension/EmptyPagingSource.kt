/*
 * Supplies a paging source whose every load returns one empty page with no previous or next key,
 * so paging stops at once.
 */
package fitness.online.app.database.core.extension

import androidx.paging.PagingSource
import androidx.paging.PagingState

class EmptyPagingSource<T : Any> : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return LoadResult.Page(
            data = emptyList(),
            prevKey = null,
            nextKey = null,
        )
    }
}
