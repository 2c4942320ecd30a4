package fitness.online.app.view.tag

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import com.google.android.material.chip.ChipGroup

/**
 * A wrapping row of [TagView]s. With [onClickTagCallback] set, a tap on a tag reports it with the
 * selection the tap asks for (the opposite of its current one); the owner then updates the data.
 */
class TagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChipGroup(context, attrs) {

    var onClickTagCallback: ((tag: TagData, isChecked: Boolean) -> Unit)? = null
        set(value) {
            field = value
            children.forEach { it.isClickable = value != null }
        }

    fun setTags(tags: List<TagData>) {
        removeAllViews()
        tags.forEach { data ->
            addView(TagView(context).apply {
                bind(data)
                setOnClickListener { onClickTagCallback?.invoke(data, !data.isSelected) }
                isClickable = onClickTagCallback != null
            })
        }
    }
}
