package fitness.online.app.feature.handbook.ui.exercises.list.delegate

import android.view.LayoutInflater
import bindactions.UpdateBindAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate
import app.recycler.delegates.DelegateBindAction
import app.recycler.delegates.HighlightBindAction

fun handbookExerciseDelegate(
    searchHighlighter: SearchHighlighter,
    onClick: (HandbookExerciseDelegateItem) -> Unit,
    onSelect: (HandbookExerciseDelegateItem) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    val delegateBindAction = DelegateBindAction(0, onClick, onSelect)
    val highlightBindAction = HighlightBindAction(searchHighlighter, 0)
    val updateBindAction = UpdateBindAction(searchHighlighter, 7)
    return adapterDelegateViewBinding<HandbookExerciseDelegateItem, AdapterDelegateItem, ItemHandbookExerciseBinding>(
        viewBinding = ::inflateDelegate,
        on = { item, _, _ -> item is HandbookExerciseDelegateItem },
        block = {
            // The setup block runs once per created view holder, so this wiring is not repeated on
            // each bind.
            delegateBindAction(this)
            bind { payloads ->
                if (payloads.isEmpty()) {
                    highlightBindAction(this)
                } else {
                    // Partial update: only the first map payload is applied
                    payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { updateBindAction(this, it) }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
}
