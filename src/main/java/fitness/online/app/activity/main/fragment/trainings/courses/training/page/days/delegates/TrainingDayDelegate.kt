/*
 * Builds the adapter delegate that shows one training day per row, plus helpers that delegate and
 * other code can call on a row's binding. The delegate creates one pair of shadow-color refs per
 * delegate instance and hands them to bindViewHolder, which runs once per created holder. There it
 * sets up drag highlighting, clicks and long presses, and records the container's outline shadow
 * colors into those refs. Each full bind then passes the recorded colors on to onBind, and
 * applyAlpha fades children and shadows using them. bindProgress animates the progress bar only
 * when the stored percentage for the day is missing or different.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates

import android.os.Build
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.databinding.ItemTrainingDayBinding
import fitness.online.app.recycler.drag.SwipeTouchAdapterDelegateCallback
import fitness.online.app.recycler.drag.SwipeTouchEvent
import fitness.online.app.uiKit.utils.extensions.findLifecycleAndScope
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.orZero
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun bindViewHolder(
    callback: SwipeTouchAdapterDelegateCallback?,
    onItemClick: ((TrainingDayDelegateItem) -> Unit)?,
    onItemDragClick: ((TrainingDayDelegateItem) -> Unit)?,
    ambientShadowColor: Ref.IntRef,
    spotShadowColor: Ref.IntRef,
    holder: AdapterDelegateViewBindingViewHolder<TrainingDayDelegateItem, ItemTrainingDayBinding>
) {
    val binding = holder.binding
    val itemView = binding.root

    if (callback != null) {
        // With no lifecycle and scope for the view, drag highlighting is not set up.
        // flowWithLifecycle stops collecting below STARTED and restarts when the owner is started
        // again.
        itemView.findLifecycleAndScope()?.let { (lifecycle, scope) ->
            callback.dragEvents
                .onEach { swipeEvent ->
                    when (swipeEvent) {
                        SwipeTouchEvent.DragStarted -> binding.contentBackground.setBackgroundResource(R.color.highlightContentBg)
                        // Resource id 0 removes the highlight background.
                        SwipeTouchEvent.DragEnded -> binding.contentBackground.setBackgroundResource(0)
                    }
                }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(scope)
        }
    }

    // The click listener is always installed, but the row is clickable only when a handler exists.
    // holder.item is read at click time, so the click reports the item bound at that moment.
    itemView.isClickable = onItemClick != null
    itemView.setDefaultDebounceOnClickListener { onItemClick?.invoke(holder.item) }
    // Returning true consumes the long press on the drag handle.
    onItemDragClick?.let { binding.dragHandle.setOnLongClickListener { onItemDragClick(holder.item); true } }

    // Outline shadow colors exist only from API 28. On older devices the refs keep their default
    // of 0.
    if (Build.VERSION.SDK_INT >= 28) {
        ambientShadowColor.element = binding.container.outlineAmbientShadowColor
        spotShadowColor.element = binding.container.outlineSpotShadowColor
    }
}

/**
 * Applies one alpha to every direct child of the container and to both shadow colors.
 */
fun applyAlpha(binding: ItemTrainingDayBinding, ambientShadowColor: Int, spotShadowColor: Int, alpha: Float) {
    with(binding.container) {
        // Set elements alpha
        for (i in 0 until childCount) {
            getChildAt(i).alpha = alpha
        }
        // Set shadow alpha
        if (Build.VERSION.SDK_INT >= 28) {
            // Maps alpha from 0..1 to 0..255, truncating; for example, 0.5 becomes 127. This
            // replaces the alpha of the recorded colors, not multiplies it.
            val shadowAlpha = (alpha * 0xFF).toInt()
            outlineAmbientShadowColor = ColorUtils.setAlphaComponent(ambientShadowColor, shadowAlpha)
            outlineSpotShadowColor = ColorUtils.setAlphaComponent(spotShadowColor, shadowAlpha)
        }
    }
}


/**
 * Uses -1 when there is no holder or no stored value, so the first bind for a day animates.
 */
fun ItemTrainingDayBinding.bindProgress(item: TrainingDayDelegateItem) {
    with(progressBar) {
        val currentPercentage = item.progress.orZero()
        val dayId = item.dayId
        val lastPercentageHolder = item.lastPercentageHolder
        val lastPercentage = lastPercentageHolder?.getPercentage(dayId) ?: -1

        // Example: stored 40 with progress 60 animates to 60 over 500 ms, then stores the item's
        // progress at that point. Equal values are set at once and stored again.
        if (lastPercentage != currentPercentage || lastPercentage == -1) {
            setPercentageAnimated(
                percentage = currentPercentage,
                duration = PROGRESS_ANIMATION_MS,
                listener = {
                    item.lastPercentageHolder?.setPercentage(item.progress.orZero(), item.dayId)
                }
            )
        } else {
            percentage = currentPercentage
            item.lastPercentageHolder?.setPercentage(currentPercentage, dayId)
        }
    }
}

private const val PROGRESS_ANIMATION_MS = 500L

@Deprecated("To be removed")
fun trainingDayDelegate(
    colorProvider: (Int) -> Int,
    dragCallback: SwipeTouchAdapterDelegateCallback?,
    onItemClicked: ((TrainingDayDelegateItem) -> Unit)?,
    onDeleteClicked: ((TrainingDayDelegateItem) -> Unit)?,
    onDragClicked: ((TrainingDayDelegateItem) -> Unit)?,
    showDragButton: Boolean
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Resolved once when the delegate is built and shared by every row.
    val highlightedStrokeColor: Int = colorProvider(R.color.cardViewHighlightedStroke)
    val strokeColor: Int = colorProvider(R.color.cardViewStroke)
    // Filled per holder in bindViewHolder and read on every full bind.
    val ambientShadowColor = Ref.IntRef()
    val spotShadowColor = Ref.IntRef()
    return adapterDelegateViewBinding<TrainingDayDelegateItem, AdapterDelegateItem, ItemTrainingDayBinding>(
        viewBinding = { layoutInflater, root ->
            inflate(
                ItemTrainingDayBinding::class,
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ ->
            item is TrainingDayDelegateItem
        },
        block = {
            bindViewHolder(dragCallback, onItemClicked, onDragClicked, ambientShadowColor, spotShadowColor, this)

            bind { payloads ->
                if (payloads.isEmpty())
                    // A bind without payloads does the full rebind with the recorded shadow
                    // colors.
                    binding.onBind(
                        item = item,
                        highlightedStrokeColor = highlightedStrokeColor,
                        strokeColor = strokeColor,
                        ambientShadowColor = ambientShadowColor.element,
                        spotShadowColor = spotShadowColor.element,
                        onItemDelete = onDeleteClicked,
                        showDragButton = showDragButton
                    )
                else {
                    // With payloads, this branch changes nothing on the view.
                    payloads
                        .filterIsInstance<Map<*, *>>()
                        .firstOrNull()
                        ?.run {
                            // Map payloads need no partial rebinding
                        }
                }
            }
        }
    )
}
