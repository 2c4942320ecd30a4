/*
 * Keeps date headers over chat messages in a RecyclerView current with a paged adapter. A
 * lifecycle observer is registered at construction. It attaches the header decoration, the fade
 * scroll listener and an adapter observer on ON_START, and detaches them on ON_STOP. Each change,
 * insert or remove in the adapter rebuilds every header position and hands them to the decoration,
 * and then the decorations are invalidated.
 */
package fitness.online.app.chat.ui.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.common.decoration.StickyHeaderFadeScrollListener
import fitness.online.app.core.extensions.toLocalDate
import fitness.online.app.util.DateUtils
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import java.util.Date

/**
 * Manages sticky date headers for the chat timeline.
 */
internal class ChatStickyHeadersManager(
    private val recyclerView: RecyclerView,
    private val adapter: AdapterWithDiffPaged,
    private val lifecycleOwner: LifecycleOwner
) {

    private val headersDecoration = ChatDatesStickyHeadersDecoration().also {
        it.stickyEnabled = true
    }
    private val scrollListener = StickyHeaderFadeScrollListener(headersDecoration)
    /**
     * Any range event rebuilds all headers instead of only the affected range, because one changed
     * item can decide whether its neighbour's day boundary moves.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            refreshHeaders()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            refreshHeaders()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            refreshHeaders()
        }
    }
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                recyclerView.addItemDecoration(headersDecoration)
                recyclerView.addOnScrollListener(scrollListener)
                adapter.registerAdapterDataObserver(adapterDataObserver)
            }

            Lifecycle.Event.ON_STOP -> {
                // Detaching runs in reverse order of attaching. Between ON_STOP and the next
                // ON_START, headers are not recalculated.
                adapter.unregisterAdapterDataObserver(adapterDataObserver)
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.removeItemDecoration(headersDecoration)
            }

            else -> Unit
        }
    }

    /**
     * If the owner is already started, the lifecycle replays ON_START to the new observer, so
     * attaching still happens.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Рассчитывает sticky-заголовки по текущим элементам чата.
     */
    private fun refreshHeaders() {
        // Keys are adapter positions, added in ascending order because the loop walks upward.
        val headers = linkedMapOf<Int, String>()
        val itemCount = adapter.itemCount

        (0 until itemCount).forEach { position ->
            val currentItem = (if (position < adapter.itemCount) adapter.peek(position) else null) as? ChatMessageDelegateItem ?: return@forEach
            val nextItem = (if (position + 1 < adapter.itemCount) adapter.peek(position + 1) else null) as? ChatMessageDelegateItem
            // A header marks the last item of each day. For example, if positions 3 and 4 fall on
            // different dates, position 3 gets the header. The final position, or one followed by
            // a non-chat item, always gets one because nextItem is null.
            val isDateChanged = nextItem == null || currentItem.chatMessageUi.timeUi.createTime.toLocalDate() != nextItem.chatMessageUi.timeUi.createTime.toLocalDate()

            if (isDateChanged) {
                headers[position] = DateUtils.formatChatDayOnly(Date(currentItem.chatMessageUi.timeUi.createTime.toEpochMilli()))
            }
        }

        headersDecoration.updateHeaders(headers)
        recyclerView.invalidateItemDecorations()
    }
}
