package fitness.online.app.util.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fitness.online.app.viewpager.BaseFragmentAdapter
import timber.log.Timber

/**
 * Анимация плавной установки высоты ViewPager2 в зависимости от высоты текущей страницы.
 */
fun ViewPager2.animatePageHeightChange() {
    // This throws if the adapter is not a BaseFragmentAdapter.
    val fragmentAdapter = adapter as BaseFragmentAdapter

    // The height cache is sized from the fragment count at this moment, so selected positions must
    // stay below that count.
    if (fragmentAdapter.getAllFragments().isEmpty()) return

    // Кэш высот фрагментов
    val heightMap = MutableList(fragmentAdapter.getAllFragments().size) { 0 }
    // Ссылка на текущую анимацию
    var animator: ValueAnimator? = null

    // Each call registers one more callback with its own cache.
    registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A selection that arrives mid-animation stops the running animation, and the new
                // height is animated from the current one.
                if (animator?.isRunning == true) animator?.cancel()

                val fragment = fragmentAdapter.getFragmentByPosition(position)

                if (fragment == null) {
                    Timber.e("Fragment with position:$position not found!")
                    // Выполняем повторно после выполнения всех измерений, на следующем кадре, в
                    // надежде, что фрагмент успеет появиться
                    post { onPageSelected(position) }
                    return
                }

                val view = fragment.view

                if (view == null) {
                    Timber.e("Fragment view with position:$position does not have view!")
                    // Выполняем повторно после выполнения всех измерений, на следующем кадре, в
                    // надежде, что фрагмент успеет появиться
                    post { onPageSelected(position) }
                    return
                }

                val currentHeight = height
                // 0 means not measured yet, so a page that truly measures 0 is measured again on
                // every selection.
                val cachedHeight = heightMap[position].takeIf { it != 0 }
                // Новая высота ViewPager2
                val newHeight =
                    if (cachedHeight != null) {
                        cachedHeight
                    } else {
                        // Измеряем высоту фрагмента
                        val fragmentHeight =
                            view.let {
                                // The width is fixed to the pager's width and the height is left
                                // unspecified, so the page reports its full content height rather
                                // than the pager's current height.
                                val widthSpec =
                                    View.MeasureSpec.makeMeasureSpec(
                                        this@animatePageHeightChange.width,
                                        View.MeasureSpec.EXACTLY,
                                    )
                                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                it.measure(widthSpec, heightSpec)
                                it.measuredHeight
                            }
                        // The height is cached once, so later content changes on this page do not
                        // resize the pager.
                        heightMap[position] = fragmentHeight
                        fragmentHeight
                    }

                // Если высота не изменилась, то нет смысла запускать anim.
                if (newHeight == currentHeight) return

                // For example, going from 400 to 600 px takes 200 ms linearly, with the layout
                // params updated on every frame.
                ValueAnimator
                    .ofInt(currentHeight, newHeight)
                    .apply {
                        duration = 200L
                        interpolator = LinearInterpolator()
                        addUpdateListener { animation ->
                            val params = this@animatePageHeightChange.layoutParams
                            params.height = animation.animatedValue as Int
                            this@animatePageHeightChange.layoutParams = params
                        }
                    }.also {
                        it.start()
                        // The animator is kept so the next selection can tell whether an animation
                        // is still running.
                        animator = it
                    }
            }
        },
    )
}

/**
 * Отключение вложенной прокрутки и overscroll у ViewPager2
 */
fun ViewPager2.disableNestedScrolling() {
    (getChildAt(0) as? RecyclerView)?.apply {
        // The first child is expected to be the internal RecyclerView. Otherwise nothing changes.
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}

fun ViewPager2.reduceDragSensitivity(fraction: Int) {
    val viewPager = this
    val mClass = ViewPager2::class.java
    // Reads the package-private field "mRecyclerView" as the RecyclerView. If it is missing, or the slop field is
    // missing, the reflection exception propagates to the caller.
    val mFieldRV = mClass.getDeclaredField("mRecyclerView")
    mFieldRV.isAccessible = true
    val viewPager2 = mFieldRV[viewPager] as RecyclerView
    val recyclerViewClass = RecyclerView::class.java
    val mFieldTS = recyclerViewClass.getDeclaredField("mTouchSlop")
    mFieldTS.isAccessible = true
    // Scaling the touch slop means a drag must travel further before paging starts. With fraction
    // 3, a slop of 8 px becomes 24 px.
    val mTouchSlop = mFieldTS[viewPager2] as Int
    // modify the field "mTouchSlop" in the object "viewPager2"
    mFieldTS[viewPager2] = mTouchSlop * fraction
}

fun ViewPager2.getCurrentFragment(): Fragment? {
    // Returns null when the adapter is not a BaseFragmentAdapter or the fragment does not exist
    // yet, so callers must handle null.
    val fragment = (adapter as? BaseFragmentAdapter)?.getFragmentByPosition(currentItem)

    if (fragment == null) {
        Timber.w("Fragment with position:$currentItem not found in ViewPager, is it still creating?")
    }

    return fragment
}
