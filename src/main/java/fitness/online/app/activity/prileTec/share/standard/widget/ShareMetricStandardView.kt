/*
 * A framed metric tile for the share card that implements ShareMetricView. It inflates its binding
 * into itself, starts with placeholder text and a shadow background, and can take an icon from an
 * XML attribute. Callers then push values through setText and switch binding.d on or off with
 * setInactive.
 */
package fitness.online.app.activity.prileTec.share.standard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.widget.ShareMetricView
import fitness.online.app.databinding.ViewShareMetricStandardBinding
import fitness.online.app.util.viewbinding.inflate

class ShareMetricStandardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ShareMetricView {
    private val binding: ViewShareMetricStandardBinding = ViewShareMetricStandardBinding::class.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * The only use of this flag is to set the visibility of binding.d. It is false at
     * construction, so binding.d starts hidden.
     */
    private var inactive: Boolean = false

    init {
        binding.c.text = context.getString(R.string.placeholder_underscore)
        setBackgroundResource(R.drawable.background_shadow_nine_patch)
        binding.d.isVisible = inactive
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.ShareMetricStandardView, 0, 0
            ).run {
                // Reads index 0 of the ShareMetricStandardView styleable. A resource ID of zero
                // means the attribute was not set, so no icon is applied.
                getResourceId(0, 0).takeIf { it != 0 }?.let {
                    setIcon(it)
                }
                // The TypedArray comes from a shared pool and must be recycled once its values
                // have been read.
                recycle()
            }
        }
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        val binding = binding
        binding.b.setImageResource(iconResId)
    }

    override fun setInactive(value: Boolean) {
        inactive = value
        binding.d.isVisible = inactive
    }

    override fun setText(text: String) {
        binding.c.text = text
    }
}
