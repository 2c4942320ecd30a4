/*
 * Tracks swipes in a post's media pager. Each selected page is stored under the post's id, marked
 * in the indicator and shown in the page label. Through the shared animator ref, the label's
 * earlier fade is cancelled before a new one starts.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.view.ViewPropertyAnimator
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemPostBinding
import kotlin.jvm.internal.Ref

internal class PostPageChangeCallback(
    private val mediaPositionsMap: MutableMap<Long, Int>,
    private val holder: AdapterDelegateViewBindingViewHolder<PostDelegateItem, ItemPostBinding>,
    private val animatorRef: Ref.ObjectRef<ViewPropertyAnimator?>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        Unit

    override fun onPageSelected(position: Int) {
        // For example, selecting the third image of post 42 stores 42 → 2.
        mediaPositionsMap[holder.item.postId] = position
        holder.binding.includePost.pagerIndicator.setSelected(position)
        animatorRef.element?.cancel()
        // The new fade is kept, so that the next selection can cancel it.
        animatorRef.element = holder.binding
            .animateCurrentPage(holder.item.media.imagePagerItems.size, position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
