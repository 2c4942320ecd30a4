/*
 * Screen state for statistics: still loading, a ready list of recycler items, or the throwable
 * that stopped loading.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import com.trimf.recycler.item.BaseItem

sealed class StatisticsState {
    data object Loading : StatisticsState()

    data class Success(val list: List<BaseItem<*>>) : StatisticsState()

    data class Error(val throwable: Throwable) : StatisticsState()
}
