/*
 * Emits one empty PagingData into the given collector, so the message paging stream starts with a
 * value.
 */
package fitness.online.app.chat.ui.messages

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesFlowCollector {
    suspend operator fun invoke(
        collector: FlowCollector<PagingData<Any>>,
    ) {
        val initPaging = PagingData.empty<Any>()
        collector.emit(initPaging)
    }
}
