/*
 * Builds a RecyclerView adapter delegate that shows a DietCommentDelegateItem in a text field and
 * reports each edit through onCommentTextChanged. The textWatchers map is shared by every view
 * holder this delegate creates. It lets a later bind find and detach the watcher that an earlier
 * bind attached to the same binding.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import android.text.TextWatcher
import androidx.collection.mutableScatterMapOf
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemDietCommentBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun dietCommentItemDelegate(
    onCommentTextChanged: (String) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Watcher currently attached to each bound comment field, so a rebind can detach the previous one
    val textWatchers = mutableScatterMapOf<ItemDietCommentBinding, TextWatcher>()

    // The old watcher is removed before setText and the new one is added after it. Because of this
    // order, the text set here is not reported as a user edit. It also stops rebinding from
    // stacking watchers that would fire the callback several times per keystroke.
    val bindComment: AdapterDelegateViewBindingViewHolder<DietCommentDelegateItem, ItemDietCommentBinding>.() -> Unit = {
        textWatchers.remove(binding)?.let { binding.etComment.removeTextChangedListener(it) }
        binding.etComment.setText(item.comment)
        binding.etComment.isEnabled = item.isEditable
        textWatchers[binding] = DietCommentTextWatcher(onCommentTextChanged).also {
            binding.etComment.addTextChangedListener(it)
        }
    }

    return adapterDelegateViewBinding<DietCommentDelegateItem, AdapterDelegateItem, ItemDietCommentBinding>(
        viewBinding = DietCommentInflater,
        on = DietCommentMatcher,
        block = {
            DietCommentNoOpBinder(this)

            bind { payloads ->
                when {
                    // An empty payload list means a full bind. Otherwise the first Map payload, if
                    // there is one, goes to a handler that does nothing, so the field's text,
                    // enabled state and watcher stay as they were.
                    payloads.isEmpty() -> bindComment(this)

                    else -> payloads
                        .firstNotNullOfOrNull { it as? Map<*, *> }
                        ?.let { DietCommentNoOpPayloadHandler(this, it) }
                }
            }
        },
    )
}
