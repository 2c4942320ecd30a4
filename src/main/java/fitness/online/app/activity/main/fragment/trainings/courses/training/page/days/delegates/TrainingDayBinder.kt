package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates

import androidx.core.view.isVisible
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDayState
import fitness.online.app.databinding.ItemTrainingDayBinding

/** A locked day is shown faded. */
private const val LOCKED_ALPHA = 0.4f

/**
 * Binds a day's card: its number, name and title, its progress, the lock, the delete and drag
 * buttons (editing one's own course), and the stroke that marks the active day.
 */
fun ItemTrainingDayBinding.onBind(
    item: TrainingDayDelegateItem,
    highlightedStrokeColor: Int,
    strokeColor: Int,
    ambientShadowColor: Int,
    spotShadowColor: Int,
    onItemDelete: ((TrainingDayDelegateItem) -> Unit)?,
    showDragButton: Boolean,
) {
    dayNumber.text = item.dayNumber
    dayName.text = item.dayName
    dayTitle.text = item.dayTitle
    dayTitle.isVisible = item.dayTitle.isNotEmpty()
    bindProgress(item)
    lockIcon.isVisible = item.isLockable && item.isLocked
    val highlighted = item.dayState == TrainingDayState.ACTIVE
    container.strokeColor = if (highlighted) highlightedStrokeColor else strokeColor
    applyAlpha(this, ambientShadowColor, spotShadowColor, if (item.isLockable && item.isLocked) LOCKED_ALPHA else 1f)
    deleteButton.isVisible = item.isEditingOwnTraining && onItemDelete != null
    deleteButton.setOnClickListener { onItemDelete?.invoke(item) }
    dragHandle.isVisible = showDragButton
}
