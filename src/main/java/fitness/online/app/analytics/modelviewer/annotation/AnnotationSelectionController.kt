/*
 * Tracks a press on a label and toggles that id's selection when the release lands on the same
 * label. It keeps a per-id selection array and sends the selected set to an optional listener.
 * Calls are expected in the order handleTouchDown, then handleTouchUp or handleTouchCancel. While
 * a press is active, the parent is asked not to intercept touches.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.view.ViewParent

class AnnotationSelectionController {
    /**
     * Selection flags indexed by id, so only ids in 0..93 can be selected.
     */
    val selectedMuscles = BooleanArray(94)
    private var selectionListener: ((Set<Int>) -> Unit)? = null
    var isTouching = false
    var pressedMuscleId: Int? = null

    fun setSelectionChangedListener(listener: ((Set<Int>) -> Unit)?) {
        selectionListener = listener
    }

    fun handleTouchDown(
        touchedMuscleId: Int?,
        parent: ViewParent?
    ): Boolean {
        // A touch outside any label returns false and starts no press.
        if (touchedMuscleId == null) return false

        pressedMuscleId = touchedMuscleId
        parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    fun handleTouchUp(
        touchedMuscleId: Int?,
        items: MutableList<AnnotationDrawItem>,
        parent: ViewParent?
    ): Boolean {
        // The press is cleared and interception restored before any check, so every release ends
        // the press.
        val previousPressedId = pressedMuscleId
        pressedMuscleId = null
        parent?.requestDisallowInterceptTouchEvent(false)

        if (previousPressedId == null || touchedMuscleId != previousPressedId) {
            return false
        }

        // The shown items are updated in place, so the change appears without a new layout.
        if (previousPressedId in selectedMuscles.indices) {
            selectedMuscles[previousPressedId] = !selectedMuscles[previousPressedId]
            val isSelected = selectedMuscles[previousPressedId]
            for (item in items) {
                if (item.id == previousPressedId) {
                    item.isSelected = isSelected
                }
            }
            notifySelectionChanged()
        }

        return true
    }

    fun handleTouchCancel(parent: ViewParent?) {
        pressedMuscleId = null
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    fun findTouchedMuscleId(
        items: MutableList<AnnotationDrawItem>,
        x: Float,
        y: Float
    ): Int? {
        // Searching from the end picks the label drawn last, which is the one on top where boxes
        // overlap.
        for (i in items.lastIndex downTo 0) {
            val item = items[i]
            if (x >= item.left && x <= item.right && y >= item.top && y <= item.bottom) {
                return item.id
            }
        }
        return null
    }

    fun hasLabelAt(
        items: MutableList<AnnotationDrawItem>,
        x: Float,
        y: Float
    ): Boolean {
        return findTouchedMuscleId(items, x, y) != null
    }

    fun notifySelectionChanged() {
        selectionListener?.let { listener ->
            val selectedIds = mutableSetOf<Int>()
            for (i in selectedMuscles.indices) {
                if (selectedMuscles[i]) {
                    selectedIds.add(i)
                }
            }
            listener(selectedIds)
        }
    }
}
