/*
 * Wraps an inflated button layout in a FrameLayout and sends the view's enabled state, click
 * listener and background to the inner clickable container rather than to the outer frame. Callers
 * fill the title, type, price, subtitle and badge text through setters. The badge and subtitle are
 * set to GONE when given null.
 */
package fitness.online.app.activity.subscription.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import fitness.online.app.databinding.ButtonSubscriptionBinding
import fitness.online.app.util.viewbinding.inflate

class SubscriptionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                   defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The property is declared before the init block, so the inflated layout is attached as this
     * frame's child by the time init runs.
     */
    private val binding: ButtonSubscriptionBinding = inflate(ButtonSubscriptionBinding::class,
                                                             LayoutInflater.from(context),
                                                             this,
                                                             true)

    init {
        // The background set on this view is moved to the inner clickable container
        background?.also {
            binding.clickableContainer.background = it
            background = null
        }
    }

    /**
     * The enabled flag lives on the container, so isEnabled returns what setEnabled stored there
     * and not the frame's own flag.
     */
    override fun isEnabled(): Boolean = binding.clickableContainer.isEnabled

    fun setBadge(badge: CharSequence?) {
        binding.badge.apply {
            // Only null hides the badge; an empty string leaves it visible with no text.
            visibility = if (badge != null)
                VISIBLE
            else
                GONE
            setText(badge)
        }
    }

    fun setClickableBackgroundResource(@DrawableRes resId: Int) {
        binding.clickableContainer.setBackgroundResource(resId)
    }

    override fun setEnabled(enabled: Boolean) {
        binding.clickableContainer.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.clickableContainer.setOnClickListener(listener)
    }

    fun setPrice(price: CharSequence?) {
        binding.price.setText(price)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        binding.subtitle.apply {
            visibility = if (subtitle != null)
                VISIBLE
            else
                GONE
            setText(subtitle)
        }
    }

    fun setSubtitleAllCaps(caps: Boolean) {
        binding.subtitle.isAllCaps = caps
    }

    fun setTitle(title: CharSequence?) {
        binding.title.setText(title)
    }

    fun setType(price: CharSequence?) {
        binding.type.setText(price)
    }
}
