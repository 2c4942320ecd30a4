/*
 * Binds a list row from its holder, choosing the body by a case number fixed at construction. The
 * holder's binding and item are cast to the title-with-more types, so a holder of any other row
 * type fails with a ClassCastException.
 */
package lambdas

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemTitleWithMoreBinding
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.extensions.initMinTouchArea
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener

/**
 * Holder binders merged into one class; [caseIndex] selects the body that runs around the captured
 * [callback]. Only case 15 is called: binding a [TitleWithMoreDelegateItem] row (the same body as
 * case 15 of `app.compose.lambdas.SwitchLambda1`).
 */
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val callback: (() -> Unit)?,
) : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // Any case other than 15 throws IllegalArgumentException when a row is bound.
        when (caseIndex) {
            15 -> {
                val binding = holder.binding as ItemTitleWithMoreBinding
                val model = holder.item as TitleWithMoreDelegateItem
                binding.title.text = model.title
                val more = binding.more
                more.initMinTouchArea()
                val onMoreClick = callback
                if (onMoreClick != null) {
                    // The link shows only when moreText has non-blank text; a null or "  " hides
                    // it.
                    more.visibility = if (model.moreText.isNullOrBlank()) View.GONE else View.VISIBLE
                    more.text = model.moreText
                    more.setDefaultDebounceOnClickListener { onMoreClick() }
                } else {
                    // With no callback, the link is hidden and any click listener left from an
                    // earlier bind of this reused view is cleared.
                    more.visibility = View.GONE
                    more.setOnClickListener(null)
                }
            }
            else -> throw IllegalArgumentException("No binder for case $caseIndex")
        }
    }
}
