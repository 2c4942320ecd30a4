/*
 * Scrolls a RecyclerView so that the row holding the focused EditText moves against a bottom edge.
 * The edge is the root view's height less its bottom padding, or the bottom of the window's
 * visible frame. The work is posted, so it runs later on the list's message queue rather than
 * inside the caller.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.util

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/**
 * Скролл списка к сфокусированному полю после появления клавиатуры.
 */
object ExerciseHistoryKeyboardFocusRequester {

    /**
     * Откладывает через [RecyclerView.post] пересчёт скролла к сфокусированному полю.
     */
    fun postAlignFocusedViewNearKeyboard(
        rv: RecyclerView,
        rootView: View
    ) {
        rv.post {
            val focused = rv.findFocus()
            if (focused is EditText && focused.isFocused) {
                // The focused field's grandparent is taken as the row. It is null if either parent
                // is missing or the grandparent is not a View.
                val grandParentVlFocused = (focused.parent?.parent) as? View
                val imeWindowVisibleHeight = if (grandParentVlFocused != null) {
                    // Example: a root 2000 high with bottom padding 500 gives an edge of 1500.
                    rootView.height - rootView.paddingBottom
                } else {
                    val rect = Rect()
                    rootView.getWindowVisibleDisplayFrame(rect)
                    rect.bottom
                }
                val vl = grandParentVlFocused
                val rlLocation = IntArray(2)
                vl?.getLocationOnScreen(rlLocation)
                // With no row the array stays zeroed, so the top and bottom are both 0.
                val rlTopCoordinate = rlLocation.getOrNull(1) ?: 0
                val rlBottomScreen = rlTopCoordinate + (vl?.height ?: 0)
                // Example: row bottom 1800 and edge 1500 give 300, which is then scrolled by 300.
                val dyToScroll = if (rlBottomScreen > imeWindowVisibleHeight) {
                    rlBottomScreen - imeWindowVisibleHeight
                } else {
                    // Otherwise dy is the top minus the edge. For example, a top of 900 and an
                    // edge of 1500 give -600.
                    rlTopCoordinate - imeWindowVisibleHeight
                }
                rv.smoothScrollBy(0, dyToScroll)
            }
        }
    }
}
