/*
 * Picks which post's video may play: each time the list comes to rest, the visible rows are
 * scanned and the id of the post video showing the most of its height goes to the focus requester,
 * or null when none qualifies. Besides the focus requester, the only state is the visibility flag,
 * which the owner keeps up to date; while it is false, every stop sends null.
 */
package fitness.online.app.recycler

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem

/**
 * When scrolling stops, gives focus to the video of the most visible post, so only that video
 * plays. While the list is not visible to the user, focus is taken away.
 */
class VideoScrollListener(
    val itemFocusRequester: PostAdapterItemFocusRequester,
    var userVisibleHint: Boolean,
) : RecyclerView.OnScrollListener() {

    /**
     * Dragging and settling are ignored; focus is chosen only once the list rests.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        if (!userVisibleHint) {
            itemFocusRequester.requestItemFocus(null)
            return
        }
        itemFocusRequester.requestItemFocus(findMostVisibleVideoId(recyclerView))
    }

    /**
     * Rows compete by visible height in pixels: a video post showing 300 px beats one showing 120
     * px, and on a tie the earlier row stays, since only a strictly larger height wins.
     */
    private fun findMostVisibleVideoId(recyclerView: RecyclerView): String? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return null
        var bestId: String? = null
        var bestHeight = 0
        val rect = Rect()
        for (position in first..last) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
                as? AdapterDelegateViewBindingViewHolder<*, *> ?: continue
            // A holder whose item cannot be read is skipped instead of ending the scan.
            val item = runCatching { holder.item }.getOrNull() as? PostDelegateItem ?: continue
            val video = item.media.videoPagerItem ?: continue
            // False when no part of the row is on screen, so such rows never win.
            if (!holder.itemView.getLocalVisibleRect(rect)) continue
            if (rect.height() > bestHeight) {
                bestHeight = rect.height()
                bestId = video.id.toString()
            }
        }
        return bestId
    }
}
