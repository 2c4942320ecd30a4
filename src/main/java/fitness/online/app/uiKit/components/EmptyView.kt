package fitness.online.app.uiKit.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import fitness.online.app.databinding.ItemEmptyBinding
import fitness.online.app.util.viewbinding.inflate

/**
 * What a list shows when it has nothing to show: an icon, a title and a description. Screens set
 * the content once with [setContent] and toggle the view's visibility from their
 * [EmptyViewState].
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemEmptyBinding::class.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * An empty description hides its line.
     */
    fun setContent(
        @DrawableRes drawableRes: Int,
        titleText: String,
        descriptionText: String
    ) {
        binding.ivImage.setImageResource(drawableRes)
        binding.tvTitle.text = titleText
        binding.tvSubtitle.text = descriptionText
        binding.tvSubtitle.isVisible = descriptionText.isNotEmpty()
    }
}
