/*
 * Reduces the current Orbit state of one of five screens by putting the given paging data into it,
 * with kind choosing which ViewState type the state is cast to. A kind that does not match the
 * actual state throws ClassCastException, while the paging data cast is unchecked because of
 * erasure, so a wrong item type only shows up later when items are read.
 */
package app.chat

import androidx.paging.PagingData
import fitness.online.app.chat.ui.messages.ViewState
import fitness.online.app.activity.main.fragment.measurements.list.ViewState as MeasurementsListViewStateType
import fitness.online.app.feature.trainer.clients.ui.ViewState as ClientsViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ViewState as ExerciseHistoryViewState
import fitness.online.app.activity.main.fragment.feed.ViewState as FeedViewState
import org.orbitmvi.orbit.syntax.IntentContext

class ViewStateReducer(val data: PagingData<*>, val kind: Int) : Function1<IntentContext<*, *>, Any?> {
  override fun invoke(p1: IntentContext<*, *>) = when (kind) {
    0 -> p1.state.let { it as ViewState }.copy(messages = typedData())
    1 -> p1.state.let { it as MeasurementsListViewStateType }.copy(measurements = typedData())
    // The clients and feed reductions also set isRefreshing to false; the others leave every other
    // field as it was.
    2 -> p1.state.let { it as ClientsViewState }.copy(isRefreshing = false, pagingData = typedData())
    // Headers are passed through unchanged, so only screenContent differs from the current state.
    3 -> p1.state.let { it as ExerciseHistoryViewState }.let { it.copy(headers = it.headers, screenContent = typedData()) }
    else -> p1.state.let { it as FeedViewState }.copy(isRefreshing = false, screenContent = typedData())
  }

  // Each reduced state holds paging data of its own item type.
  @Suppress("UNCHECKED_CAST")
  private fun <T : Any> typedData(): PagingData<T> = data as PagingData<T>
}
