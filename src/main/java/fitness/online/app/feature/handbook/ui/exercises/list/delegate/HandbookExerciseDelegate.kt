package fitness.online.app.feature.handbook.ui.exercises.list.delegate

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.feature.handbook.ui.exercises.list.Action
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * A row of the exercise list. A tap opens the exercise ([Action.ExerciseClicked]); the checkbox
 * (or a long press) picks it for the day being edited ([Action.ExerciseSelectTriggered]).
 */
fun handbookExerciseDelegate(
    searchHighlighter: SearchHighlighter,
    actionDispatcher: (Action) -> Unit,
    onItemLongClick: (Action) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<HandbookExerciseDelegateItem, AdapterDelegateItem, ItemHandbookExerciseBinding>(
        viewBinding = { inflater, parent -> ItemHandbookExerciseBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is HandbookExerciseDelegateItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    ) {
        // The setup block runs once per created view holder, so this wiring is not repeated on
        // each bind; the item is read when the click happens.
        binding.root.setOnClickListener { actionDispatcher(Action.ExerciseClicked(item)) }
        binding.checkBoxSelected.setOnClickListener { actionDispatcher(Action.ExerciseSelectTriggered(item)) }
        binding.root.setOnLongClickListener {
            onItemLongClick(Action.ExerciseSelectTriggered(item))
            true
        }
        bind { payloads ->
            // Partial update: all map payloads are merged, later values win
            val changes = payloads.filterIsInstance<Map<String, Any?>>()
                .reduceOrNull { merged, next -> merged + next }
            if (changes == null) {
                bindTitle(searchHighlighter)
                ImageHandbookLoader.handbookIcon().url(item.imageUrl).into(binding.image)
                bindFavorite(item.isFavorite)
                bindSelectState(item.selectState)
            } else {
                HandbookExerciseDelegateItem.getFavoritePayloadValue(changes)?.let(::bindFavorite)
                HandbookExerciseDelegateItem.getSelectStatePayloadValue(changes)?.let(::bindSelectState)
                if (HandbookExerciseDelegateItem.shouldUpdateTitle(changes)) bindTitle(searchHighlighter)
            }
        }
    }

/** The name is highlighted against the item's own search query. */
private fun AdapterDelegateViewBindingViewHolder<HandbookExerciseDelegateItem, ItemHandbookExerciseBinding>.bindTitle(
    searchHighlighter: SearchHighlighter,
) {
    binding.name.text = searchHighlighter.highlight(item.name, item.searchQuery)
}

private fun AdapterDelegateViewBindingViewHolder<HandbookExerciseDelegateItem, ItemHandbookExerciseBinding>.bindFavorite(
    isFavorite: Boolean,
) {
    binding.iconBookmark.isVisible = isFavorite
}

/** The checkbox is hidden only for DISABLED and checked only for SELECTED. */
private fun AdapterDelegateViewBindingViewHolder<HandbookExerciseDelegateItem, ItemHandbookExerciseBinding>.bindSelectState(
    selectState: HandbookExerciseSelectState,
) {
    binding.checkBoxSelected.isVisible = selectState != HandbookExerciseSelectState.DISABLED
    binding.checkBoxSelected.isChecked = selectState == HandbookExerciseSelectState.SELECTED
}
