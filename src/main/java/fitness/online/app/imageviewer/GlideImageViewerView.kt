package fitness.online.app.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Full-screen pager of photos with an optional overlay on top and a loader overlay above all.
 * A vertical drag on a page that is not zoomed moves the photo and fades the background; dragged
 * far enough, the [OnDismissListener] is told to close.
 */
class GlideImageViewerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var isZoomingAllowed = true
    var isSwipeToDismissAllowed = true

    val pager: ViewPager2 = ViewPager2(context)
    internal lateinit var adapter: GlideImageViewerAdapter

    /**
     * Dims the viewer and shows a progress spinner; starts GONE and fully transparent.
     */
    val loaderOverlay: View = FrameLayout(context).apply {
        setBackgroundColor(LOADER_DIM_COLOR)
        isClickable = true
        visibility = View.GONE
        alpha = 0f
        addView(
            ProgressBar(context),
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    private var overlayView: View? = null
    private var onDismissListener: OnDismissListener? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var directionDecided = false
    private var swipeListener: SwipeToDismissListener? = null

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loaderOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        onDismissListener = listener
    }

    /**
     * The overlay sits above the pager and below the loader overlay; null removes it.
     */
    fun setOverlayView(view: View?) {
        overlayView?.let { removeView(it) }
        overlayView = view
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, indexOfChild(loaderOverlay))
        }
    }

    fun setImageMargin(marginPx: Int) {
        pager.setPageTransformer(MarginPageTransformer(marginPx))
    }

    /**
     * Order is start, top, end, bottom in pixels.
     */
    fun setContainerPadding(vararg padding: Int) {
        pager.setPaddingRelative(padding[0], padding[1], padding[2], padding[3])
    }

    fun setUrls(dataSet: GlideImageViewer.DataSet<*>, startPosition: Int) {
        adapter = GlideImageViewerAdapter(context, dataSet, isZoomingAllowed)
        pager.adapter = adapter
        pager.setCurrentItem(startPosition, false)
    }

    /**
     * Replaces the previous listener.
     */
    fun setPageChangeListener(listener: ViewPager2.OnPageChangeCallback) {
        pageChangeListener?.let { pager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = listener
        pager.registerOnPageChangeCallback(listener)
    }

    fun deleteItem(item: Any): Boolean = adapter.removeItem(item)

    fun <T> getCurrentItem(): T? = adapter.getItem(pager.currentItem)

    fun getUrl(): String = adapter.getUrl(pager.currentItem)

    /**
     * The background and the overlay fade out as the photo moves toward [maxDistance]; at or
     * beyond it they are fully transparent.
     */
    fun onTranslationChanged(translationY: Float, maxDistance: Int) {
        val fraction = if (maxDistance > 0) (abs(translationY) / maxDistance).coerceAtMost(1f) else 1f
        val alpha = 1f - fraction
        background?.alpha = (alpha * 255).toInt()
        overlayView?.alpha = alpha
    }

    /**
     * Once a drag turns out vertical (and the page is not zoomed), the pager gets a cancel and
     * the rest of the gesture goes to the swipe listener.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        swipeListener?.let { listener ->
            listener.onTouch(this, event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                swipeListener = null
            }
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                directionDecided = false
            }
            MotionEvent.ACTION_MOVE -> if (!directionDecided && isSwipeToDismissAllowed && ::adapter.isInitialized) {
                val dx = abs(event.rawX - downX)
                val dy = abs(event.rawY - downY)
                if (dx > touchSlop || dy > touchSlop) {
                    directionDecided = true
                    val position = pager.currentItem
                    val photoView = adapter.getCurrentImageView(position)
                    if (dy > dx && photoView != null && !adapter.isZoomedAt(position)) {
                        val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                        super.dispatchTouchEvent(cancel)
                        cancel.recycle()
                        val listener = SwipeToDismissListener(photoView, this, height / 4) {
                            onDismissListener?.onDismiss()
                        }
                        swipeListener = listener
                        // The drag starts here, past the touch slop, so the photo does not jump.
                        val down = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_DOWN }
                        listener.onTouch(this, down)
                        down.recycle()
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private companion object {
        const val LOADER_DIM_COLOR = 0x80000000.toInt()
    }
}
