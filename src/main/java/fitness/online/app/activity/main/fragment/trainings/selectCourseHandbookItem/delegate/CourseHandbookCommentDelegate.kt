/*
 * Builds the adapter delegate for the comment row: it shows the item's comment in an edit field
 * and passes each text change to the caller as a string.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate

import androidx.core.widget.doOnTextChanged

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.databinding.ItemCourseHandbookCommentBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun courseHandbookCommentDelegate(onCommentTextChanged: (String) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<CourseHandbookCommentDelegateItem, AdapterDelegateItem, ItemCourseHandbookCommentBinding>(
        {
            // Every change, typed or set by code, is sent on as a String; the start, before and
            // count arguments are ignored.
            binding.etComment.doOnTextChanged { text, _, _, _ ->
                onCommentTextChanged(text.toString())
            }
        },
        {
            // If the listener is already attached, this setText also fires it, so the callback
            // receives the item's comment on each bind.
            binding.etComment.setText(item.comment)
        }
    )
