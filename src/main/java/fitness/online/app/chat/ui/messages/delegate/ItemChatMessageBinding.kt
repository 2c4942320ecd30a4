/*
 * Binds one chat message model onto the views of a message row. Incoming and outgoing rows share
 * this logic, and their subclasses supply only the views and side-specific resource ids. onCreate
 * runs once per row: it installs the link movement method on the body text and wires click
 * callbacks that fetch the current item lazily. onBind runs for each item and sets status, bubble
 * backgrounds, the time pill and colour, body text with a trailing spacer, action buttons and
 * media. Backgrounds and button lists remember their last input in view tags, and the pill and
 * media views reuse drawables already installed, so rebinding a recycled row overwrites state
 * rather than stacking it.
 */
package fitness.online.app.chat.ui.messages.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import fitness.online.app.R
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkHandler
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkListener
import fitness.online.app.databinding.IncludeMessageMediaBinding
import fitness.online.app.databinding.ItemChatActionButtonBinding
import fitness.online.app.uiKit.utils.extensions.getColorCompat
import fitness.online.app.uiKit.utils.extensions.getDrawableCompat
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.inflate

abstract class ItemChatMessageBinding {
    abstract val rootView: View
    abstract val bodyContainerView: View
    abstract val bodyTextView: TextView
    /**
     * These nullable views may be null in a subclass whose layout lacks them. Every use goes
     * through a safe call, so those steps do nothing there.
     */
    abstract val buttonsContainerView: ViewGroup?
    abstract val progressBarView: View?
    abstract val imageStatusView: ImageView?
    abstract val resendMessageView: View?
    abstract val timeView: TextView
    /**
     * May be the same view as timeView, in which case the pill background and padding set in
     * onBind land on the time text itself.
     */
    abstract val timePillView: View
    abstract val messageBodyContentView: View
    abstract val messageMediaContainerView: View
    /**
     * Inflated on the first bind that has media; later binds find the inflated layout by id
     * instead.
     */
    abstract val mediaStub: ViewStub

    /**
     * Top-left radius for the media container, its border and the loaded image; the end
     * counterpart covers the top-right corner.
     */
    @get:DimenRes
    abstract val cornerRadiusStartResId: Int

    @get:DimenRes
    abstract val cornerRadiusEndResId: Int

    /**
     * Bubble background used only for messages without media, tinted with the appearance's bubble
     * colour.
     */
    @get:DrawableRes
    abstract val containerBackgroundResId: Int

    /**
     * Time colour whenever the message is not media-only.
     */
    @get:ColorRes
    abstract val timeTextColorResId: Int

    /**
     * Extra pixels added to the measured time width to size the spacer at the end of the body
     * text.
     */
    @get:DimenRes
    abstract val timeSpacerResId: Int

    /**
     * Runs repeatedly on the same views as rows are recycled, so most steps set both the shown and
     * the hidden state of what they touch.
     */
    fun onBind(item: ChatMessageDelegateItem) {
        val ui = item.chatMessageUi
        val timeUi = ui.timeUi
        val hasMedia = ui.hasMedia
        val hasBodyText = ui.hasBodyText

        timeView.text = timeUi.createTimeFormatted

        val statusUi = ui.messageStatus

        progressBarView?.visibility = if (statusUi.showProgressBar) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The icon is visible exactly when a resource id is given; with null it is hidden, but its
        // previous image stays set.
        imageStatusView?.visibility = if (statusUi.statusIconResId != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        resendMessageView?.visibility = if (statusUi.showRetry) {
            View.VISIBLE
        } else {
            View.GONE
        }

        statusUi.statusIconResId?.let { iconResId ->
            imageStatusView?.setImageResource(iconResId)
        }

        val appearanceUi = ui.appearanceUi

        // The generic cast requires bodyContainerView to sit in a ConstraintLayout, otherwise
        // updateLayoutParams throws.
        bodyContainerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintMaxWidth = appearanceUi.contentMaxWidthPx
        }

        val context = rootView.context
        val bubbleColor = context.getColor(ui.appearanceUi.bubbleColorResId)

        // With media, the outer container goes transparent, and only the text section under the
        // media gets a tinted background (none when there is no text). Without media, the whole
        // container carries the side-specific bubble.
        if (hasMedia) {
            setBubbleBackground(bodyContainerView, null, Color.TRANSPARENT)
            if (hasBodyText) {
                setBubbleBackground(messageBodyContentView, R.drawable.message_text_section_bg, bubbleColor)
            } else {
                setBubbleBackground(messageBodyContentView, null, Color.TRANSPARENT)
            }
        } else {
            setBubbleBackground(messageBodyContentView, null, Color.TRANSPARENT)
            setBubbleBackground(bodyContainerView, containerBackgroundResId, bubbleColor)
        }

        // Media-only messages show the time on a tinted pill over the media
        val isMediaOnly = hasMedia && !hasBodyText
        val res = timePillView.resources

        // Reuses the pill's GradientDrawable when one is already set; otherwise it creates a
        // rounded rectangle and installs it. Colour changes below then mutate one drawable per
        // view.
        val pillDrawable = timePillView.background as? GradientDrawable ?: GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = res.getDimension(R.dimen.dp48)
            timePillView.background = this
        }
        // Only media-only messages give the pill a translucent fill and padding. Every other case
        // clears both, so the time sits flush in the bubble.
        if (isMediaOnly) {
            val paddingHpx = res.getDimensionPixelSize(R.dimen.dp6)
            val paddingVpx = res.getDimensionPixelSize(R.dimen.margin_2dp)

            val context = timePillView.context
            pillDrawable.setColor(context.getColorCompat(R.color.bgTooltipAlpha))
            timePillView.setPadding(paddingHpx, paddingVpx, paddingHpx, paddingVpx)
        } else {
            pillDrawable.setColor(Color.TRANSPARENT)
            timePillView.setPadding(0, 0, 0, 0)
        }

        val colorRes = when {
            isMediaOnly -> R.color.textPrimaryPermanentLight
            else -> timeTextColorResId
        }
        timeView.setTextColor(timeView.context.getColorCompat(colorRes))

        val bodyUi = ui.bodyTextUi

        // Show/hide the entire body container based on whether it has content
        messageBodyContentView.isVisible = hasBodyText

        // Link color follows the message appearance
        bodyTextView.setLinkTextColor(rootView.context.getColor(ui.appearanceUi.linkColorResId))

        // Append a zero-width spacer span so the last line leaves room for the time
        run {
            // Spacer width is the rendered time width rounded up plus a side-specific extra. For
            // example, a time measuring 31.4 px with a 6 px extra gives a 38 px spacer.
            val paint = timeView.paint
            val timeWidthPx = kotlin.math.ceil(paint.measureText(ui.timeUi.createTimeFormatted))
                .toInt()
            val extraIncomingPx = bodyTextView.resources
                .getDimensionPixelSize(timeSpacerResId)
            val spacerPx = timeWidthPx + extraIncomingPx

            // With no body model the text becomes null; the spacer is appended only to existing
            // text.
            val base = bodyUi?.textSpanned
            bodyTextView.text = base?.let {
                SpannableStringBuilder(it).apply {
                    append("\u200B")
                    setSpan(
                        TimeSpacerSpan(spacerPx),
                        length - 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Buttons are rebuilt only when the list's hash differs from the one stored on the
        // container. An empty list hashes to 1, so a fresh container with a null tag is still
        // processed once and hidden.
        val actionButtons = bodyUi?.actionButtons ?: emptyList()
        buttonsContainerView?.let { container ->
            val buttonsHash = actionButtons.hashCode()
            if (container.getTag(R.id.tag_chat_action_buttons) as? Int != buttonsHash) {
                container.removeAllViews()

                container.visibility = if (actionButtons.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val inflater = LayoutInflater.from(container.context)
                val spacingPx = container.resources.getDimensionPixelSize(R.dimen.dp6)
                // Each button is inflated unattached, then added with a fixed height and a top
                // margin on every button but the first, so spacing appears only between buttons.
                actionButtons.forEachIndexed { index, buttonUi ->
                    val buttonBinding = ItemChatActionButtonBinding::class
                        .inflate(inflater, container, false)
                    val buttonView = buttonBinding.root
                    val heightPx = container.resources.getDimensionPixelSize(R.dimen.dp32)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        heightPx
                    )
                    lp.setMargins(0, if (index > 0) spacingPx else 0, 0, 0)
                    container.addView(buttonView, lp)
                    buttonView.text = buttonUi.title
                    // The button's link goes the way of the body's links (the handler set in onCreate).
                    buttonView.setDefaultDebounceOnClickListener {
                        (bodyTextView.movementMethod as? ChatMessageLinkHandler)?.onLinkClick(buttonUi.url)
                    }
                }
                container.setTag(R.id.tag_chat_action_buttons, buttonsHash)
            }
        }

        val mediaUi = ui.mediaUi
        messageMediaContainerView.isVisible = hasMedia
        if (hasMedia) {
            // A ViewStub can be inflated once, because it removes itself from the hierarchy. The
            // layout is therefore looked up by id first, and the stub is inflated only when that
            // lookup fails.
            val mediaBinding = messageMediaContainerView
                .findViewById<View>(R.id.component_message_media)
                ?.let(IncludeMessageMediaBinding::bind)
                ?: mediaStub.inflate()
                    .let(IncludeMessageMediaBinding::bind)
            val mediaView = mediaBinding.imageView
            val mediaBorderColorRes = ui.appearanceUi.mediaBorderColorResId
            val r = rootView.context.resources
            val isRounded = !hasBodyText
            val tl = r.getDimension(cornerRadiusStartResId)
            val tr = r.getDimension(cornerRadiusEndResId)
            val bOuter = if (isRounded) r.getDimension(R.dimen.message_corner_radius) else 0f

            mediaBinding.root.let { mediaContainer ->
                val containerDrawable = mediaContainer.background
                    .let { it as? GradientDrawable } ?: GradientDrawable()
                    .also {
                        it.shape = GradientDrawable.RECTANGLE
                        mediaContainer.background = it
                    }
                // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right
                // and bottom-left. The bottom pair is non-zero only when no text follows the
                // media.
                containerDrawable.setColor(context.getColorCompat(R.color.iconPlaceholderImage))
                containerDrawable.cornerRadii = floatArrayOf(
                    tl, tl,
                    tr, tr,
                    bOuter, bOuter,
                    bOuter, bOuter
                )
                mediaContainer.setPadding(0, 0, 0, 0)

                val baseStroke = r.getDimension(R.dimen.message_media_rounding_border_width)
                val borderDrawable = mediaContainer.foreground as? ChatMediaBorderDrawable
                    ?: ChatMediaBorderDrawable(baseStroke).also { mediaContainer.foreground = it }
                borderDrawable.paint.color = context.getColorCompat(mediaBorderColorRes)
                borderDrawable.isRoundRect = isRounded
                // Border radii shrink by half the stroke width and are clamped at 0. For example,
                // a 16 px corner with a 2 px stroke becomes 15 px.
                val inset = borderDrawable.strokeWidth / 2f
                val ctl = (tl - inset).coerceAtLeast(0f)
                val ctr = (tr - inset).coerceAtLeast(0f)
                val cb = (bOuter - inset).coerceAtLeast(0f)
                borderDrawable.topLeftRadius = ctl
                borderDrawable.topRightRadius = ctr
                borderDrawable.cornerRadii = floatArrayOf(ctl, ctl, ctr, ctr, cb, cb, cb, cb)
                borderDrawable.invalidateSelf()
            }

            mediaUi?.let {
                val targetWidth = it.displayWidthPx
                val targetHeight = it.displayHeightPx
                // The media box takes the model's display size, which is also the size the image
                // is requested at below.
                messageMediaContainerView.updateLayoutParams {
                    width = targetWidth
                    height = targetHeight
                }
                val overlay = it.overlayColorResId?.let(mediaView.context::getColor)
                val mediaRes = mediaView.context.resources
                val borderWidth = mediaRes.getDimension(R.dimen.message_media_rounding_border_width)
                // Image radii add the border width to any non-zero radius, so 16 px with a 2 px
                // border gives 18 px, while square corners stay at 0.
                val topLeft = mediaRes.getDimension(cornerRadiusStartResId)
                    .let { dim -> if (dim > 0f) dim + borderWidth else 0f }
                val topRight = mediaRes.getDimension(cornerRadiusEndResId)
                    .let { dim -> if (dim > 0f) dim + borderWidth else 0f }
                val bottom = if (hasBodyText) 0f else {
                    mediaRes.getDimension(R.dimen.message_corner_radius)
                        .let { dim -> if (dim > 0f) dim + borderWidth else 0f }
                }
                ImageLoader.loadImage(mediaView, ImageLoadRequest.Builder()
                    .fromUrl(it.imageMediaUrl)
                    .centerCrop()
                    .targetSize(targetWidth, targetHeight)
                    .noTransition()
                    .placeholderScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER)
                    .error(R.drawable.ic_load_failed_feed)
                    .transformation(
                        ImageLoader.Transformation.GranularCorners(
                            topLeft,
                            topRight,
                            bottom,
                            bottom,
                            overlay,
                            targetWidth
                        )
                    )
                    .build())

                val showOverlay = it.showVideoOverlay
                mediaBinding.videoOverlayView.visibility = if (showOverlay) View.VISIBLE else View.GONE

                // Loading overlay for media upload
                mediaBinding.uploadProgressView.visibility =
                    if (it.showUploadProgress) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Call once per row. The item is fetched through itemCallback at click time, so a recycled row
     * reports whatever item it currently shows. Long-click handlers return true to consume the
     * gesture, so no click follows.
     */
    fun onCreate(itemCallback: () -> ChatMessageDelegateItem, listener: ChatMessageDelegateListener, linkListener: ChatMessageLinkListener) {
        // Set up the link handler before the body text click listeners
        val linkHandler = ChatMessageLinkHandler(linkListener)
        bodyTextView.movementMethod = linkHandler
        bodyTextView.highlightColor = android.graphics.Color.TRANSPARENT
        rootView.setDefaultDebounceOnClickListener {
            listener.onItemClick(itemCallback())
        }
        bodyContainerView.setDefaultDebounceOnClickListener {
            listener.onClickBodyContainer(itemCallback())
        }
        bodyContainerView.setOnLongClickListener {
            listener.onLongClickBodyContainer(itemCallback())
            true
        }
        bodyTextView.setDefaultDebounceOnClickListener {
            listener.onClickBody(itemCallback())
        }
        bodyTextView.setOnLongClickListener {
            listener.onLongClickBody(itemCallback())
            true
        }
        timeView.setDefaultDebounceOnClickListener {
            listener.onClickTime(itemCallback())
        }
        timeView.setOnLongClickListener {
            listener.onLongClickTime(itemCallback())
            true
        }
        resendMessageView?.setDefaultDebounceOnClickListener {
            listener.onClickResend(itemCallback())
        }
    }

    companion object {
        /**
         * Stores the requested drawable and tint as a pair in a view tag and returns early when
         * they match, so repeated binds skip reloading. The loaded drawable is mutated before
         * tinting, so the tint does not reach other users of the same resource.
         */
        fun setBubbleBackground(view: View, @DrawableRes drawableResId: Int?, @ColorInt tint: Int) {
            val tagKey = R.id.tag_bubble_background_spec
            val newTag = drawableResId?.let { it to tint }
            val current = view.getTag(tagKey)
            if (current == newTag) {
                return
            }
            view.setTag(tagKey, newTag)

            view.background = drawableResId?.let { res ->
                view.context.getDrawableCompat(res)?.mutate()?.apply { setTint(tint) }
            }
        }
    }
}
