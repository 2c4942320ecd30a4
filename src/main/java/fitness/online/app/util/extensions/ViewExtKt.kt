/*
 * Extension helpers for Android views covering touch-area enlargement, rounded clipping, margins
 * and paddings, text sizing, debounced clicks, keyboard hiding and dp-to-pixel conversion. Several
 * of them build on each other: layoutInflater goes through findContext to unwrap a Hilt fragment
 * context, and getViewHolderForPosition reaches into the pager through getRecyclerView.
 * changeTextSizeRecursively hands off to scaleTextSizeRecursively, which caches each TextView's
 * starting size in its tag so that later scalings start from that size.
 */
package fitness.online.app.util.extensions

import android.content.Context
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import dagger.hilt.android.internal.managers.ViewComponentManager

import fitness.online.app.R
import fitness.online.app.uiKit.utils.extensions.layoutInflater

/**
 * Milliseconds, compared against SystemClock.elapsedRealtime differences.
 */
private const val DEFAULT_DEBOUNCE_TIME = 500L

fun View.layoutInflater(): LayoutInflater = findContext().layoutInflater()

fun View.initMinTouchArea() {
    initMinTouchArea(resources.getDimensionPixelSize(R.dimen.dp48))
}

fun View.initMinTouchArea(minTouchSize: Int) {
    // Posting defers the work until after layout, so getHitRect returns the real bounds in parent
    // coordinates.
    post {
        val rect = Rect()
        getHitRect(rect)

        // For a 48px minimum and a 30x40 view, dpx is 18 and dpy is 8, and each side moves out by
        // that amount; a dimension already at the minimum gets 0.
        val dpx = if (minTouchSize - rect.width() > 0) minTouchSize - rect.width() else 0
        val dpy = if (minTouchSize - rect.height() > 0) minTouchSize - rect.height() else 0

        // A parent holds a single TouchDelegate, so calling this on a sibling replaces the
        // delegate set here.
        rect.top -= dpy
        rect.left -= dpx
        rect.right += dpx
        rect.bottom += dpy

        (parent as View).touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * roundRes is a dimension resource, turned into pixels by getDimension.
 */
fun View.applyRound(roundRes: Int) {
    applyRound(context.resources.getDimension(roundRes))
}

fun View.applyRound(radius: Float) {
    clipToOutline = true
    // The outline is computed from the measured size each time it is requested, and clipToOutline
    // clips content to the rounded rectangle.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.measuredWidth
            val height = view.measuredHeight
            val rect = Rect(0, 0, width, height)
            outline.setRoundRect(rect, radius)
        }
    }
}

fun TextView.setTextSizePx(titleSize: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(context.getColor(colorRes))
}

/**
 * Returns null when the inner RecyclerView is not found or has no holder at that adapter position.
 */
fun ViewPager2.getViewHolderForPosition(position: Int): RecyclerView.ViewHolder? {
    val recyclerView = getRecyclerView() ?: return null
    return recyclerView.findViewHolderForAdapterPosition(position)
}

fun View.updateMarginTop(topMargin: Int) {
    // Requires MarginLayoutParams; any other params type makes this cast throw, unlike setMargins
    // below.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = topMargin
    requestLayout()
}

fun View.updateMarginStart(startMargin: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginStart = startMargin
    requestLayout()
}

/**
 * Each skipped view is excluded together with its whole subtree.
 */
fun View.changeTextSizeRecursively(scaleFactor: Float, vararg skip: View) {
    scaleTextSizeRecursively(this, scaleFactor, skip.toHashSet())
}

@Deprecated("")
fun EditText.onTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The callback receives the full current text on every change.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            afterTextChanged.invoke(s.toString())
        }
    })
}

fun View.setDebounceOnClickListener(debounceInterval: Long = DEFAULT_DEBOUNCE_TIME, clickListener: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Kept per listener instance; starting at 0 lets the first click through.
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            val elapsedTime = SystemClock.elapsedRealtime()
            // Ignore clicks that come sooner than debounceInterval after the last handled one
            if (elapsedTime - lastClickTime >= debounceInterval) {
                clickListener.invoke()
                // The time is taken after the callback runs, so with a 500ms interval and handling
                // that ends at 1000, a click at 1400 is ignored and one at 1500 is handled.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    })
}

fun View.setDefaultDebounceOnClickListener(clickListener: () -> Unit) {
    setDebounceOnClickListener(DEFAULT_DEBOUNCE_TIME, clickListener)
}

fun View.removeDebounceOnClickListener() {
    setOnClickListener(null)
}

fun View.toggleOnClick(switch: CompoundButton) {
    // performClick toggles the switch and fires its own listeners.
    setOnClickListener { switch.performClick() }
}

fun View.setMargins(
    marginStart: Int,
    marginTop: Int,
    marginEnd: Int,
    marginBottom: Int,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        // Does nothing when the params are not MarginLayoutParams.
        it.setMargins(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
        )
        requestLayout()
    }
}

fun View.setPaddings(
    paddingStart: Int,
    paddingTop: Int,
    paddingEnd: Int,
    paddingBottom: Int,
) {
    // Relative padding, so start and end follow the layout direction.
    setPaddingRelative(
        paddingStart,
        paddingTop,
        paddingEnd,
        paddingBottom
    )
}

fun CompoundButton.setSafeCheckedChangeListener(isChecked: Boolean, onCheckedChangeListener: (Boolean) -> Unit) {
    apply {
        // Detaching first keeps the programmatic isChecked change from reaching the new callback.
        setOnCheckedChangeListener(null)
        this.isChecked = isChecked
        setOnCheckedChangeListener { _, checked -> onCheckedChangeListener(checked) }
    }
}

fun TextView.applyUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun EditText.isEditingNow(): Boolean {
    // False when either selection end is at 0, including on an empty field.
    return selectionStart != 0 && selectionEnd != 0
}

fun scaleTextSizeRecursively(rootView: View, scaleFactor: Float, skip: Set<View>) {
    if (skip.contains(rootView)) return

    if (rootView is ViewGroup) {
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i) ?: continue

            scaleTextSizeRecursively(child, scaleFactor, skip)
        }
    }

    if (rootView is TextView) {
        // The original text size is kept in the tag so repeated scaling starts from it
        if (rootView.tag == null) {
            rootView.tag = rootView.textSize
        }

        // The tag must hold a Float. For a 20px original, a factor of 1.5 gives 30px, and a later
        // factor of 1 restores 20px.
        val originTextSize = rootView.tag as Float
        val updatedTextSize = originTextSize * scaleFactor
        // Skips setTextSize when the size already matches.
        if (rootView.textSize != updatedTextSize) {
            rootView.setTextSize(TypedValue.COMPLEX_UNIT_PX, updatedTextSize)
        }
    }
}

fun View.findContext(): Context {
    val context = context

    // Hilt wraps fragment contexts, and the base context underneath is returned instead.
    return if (context is ViewComponentManager.FragmentContextWrapper) {
        context.baseContext
    } else {
        context
    }
}

fun ViewPager2.getRecyclerView(): RecyclerView? {
    // Assumes the pager's first child is its internal RecyclerView, and returns null otherwise.
    return getChildAt(0) as? RecyclerView
}

/**
 * Scales by display density: 24dp at density 2.0 gives 48f.
 */
fun Context.toPixelF(dpSize: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpSize.toFloat(),
        resources.displayMetrics
    )
}
fun Context.toPixelI(dpSize: Int): Int {
    // Truncates, so 5dp at density 2.625 becomes 13.
    return toPixelF(dpSize).toInt()
}

fun View.hideSoftKeyboard() {
    val inputMethodManager = context?.getSystemService(InputMethodManager::class.java)

    // Silently does nothing when the manager cannot be obtained.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
