/*
 * A metric chip for selfie shares that inflates a layout chosen by the caller into itself, then
 * drives its icon and text through the ivIcon and tvText views that layout must contain. Marking
 * it inactive hides it entirely.
 */
package fitness.online.app.activity.prileTec.share.selfie.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.widget.ShareMetricView
import fitness.online.app.uiKit.utils.extensions.getDrawableWithShadow

class ShareMetricSelfieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareMetricView {

    private val iconView: ImageView
    private val textView: TextView

    private var inactive: Boolean = false

    init {
        // The view_layout attribute at index 1 is mandatory: without it, construction fails with
        // IllegalStateException before anything is inflated.
        context.obtainStyledAttributes(attrs, R.styleable.ShareMetricSelfieView, defStyleAttr, 0).also { a ->
            // index 1: view_layout
            val viewLayoutResId = a.let {
                if (it.hasValue(1)) {
                    it.getResourceId(1, -1)
                } else {
                    throw IllegalStateException("Attribute view_layout is required")
                }
            }

            a.recycle()

            LayoutInflater.from(context).inflate(viewLayoutResId, this, true)
        }

        // requireViewById throws if the supplied layout lacks either id.
        iconView = ViewCompat.requireViewById(this, R.id.ivIcon)
        textView = ViewCompat.requireViewById(this, R.id.tvText)

        // inactive is still false at this point, so a newly built view starts visible.
        isVisible = !inactive

        // The icon attribute at index 0 is optional; a missing or zero resource leaves the icon
        // view as the layout defined it.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ShareMetricSelfieView, defStyleAttr, 0).also { a ->
                // index 0: icon
                val resId = a.getResourceId(0, 0)
                if (resId != 0) {
                    setIcon(resId)
                }
                a.recycle()
            }
        }
    }

    /**
     * The drawable is shadowed using the textPrimaryPermanentLight colour resource.
     */
    fun setIcon(@DrawableRes iconResId: Int) {
        iconView.setImageDrawable(
            resources.getDrawableWithShadow(iconResId, R.color.textPrimaryPermanentLight)
        )
    }

    override fun setInactive(value: Boolean) {
        inactive = value
        // Setting isVisible to false makes the view GONE, so an inactive metric takes no space in
        // its parent.
        isVisible = !value
    }

    override fun setText(text: String) {
        textView.text = text
    }
}
