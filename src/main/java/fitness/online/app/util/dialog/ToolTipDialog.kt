/*
 * Builds a tooltip view tree in code and places its dialog window by the anchor's position on
 * screen. The init block builds the content once and makes the window transparent and undimmed.
 * show() then measures the window's decor view and writes x and y into the window attributes
 * before the dialog appears. pipPosition drives three things that must agree on the pip's side:
 * the body's margin, the pip's layout params and the window's placement. PipView paints a filled
 * triangle that fills whatever size its layout params give it.
 */
package fitness.online.app.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import fitness.online.app.R
import fitness.online.app.util.TooltipModel

/**
 * A small window next to [anchorView] with the model's icon, title and content. Its pip sits on
 * the [pipPosition] side and points at the anchor's centre. A tap anywhere closes it;
 * [onDismissListener] is told when it closes.
 */
class ToolTipDialog(
    context: Context,
    private val anchorView: View,
    onDismissListener: DialogInterface.OnDismissListener?,
    private val pipPosition: ToolTipDialogPipPosition,
    private val tooltipModel: TooltipModel,
) : Dialog(context) {

    /**
     * Depth of the pip; its base is twice this. These two fields are declared above the init
     * block, so they are already set when buildContent reads them. At density 2, dp(10f) is 20 px,
     * so a TOP pip is 40 by 20 px.
     */
    private val pipSize = dp(10f)
    /**
     * Keeps the window this far from the left and right screen edges, and narrows the width
     * allowed when the content is measured.
     */
    private val margin = dp(8f)

    init {
        // Must come before setContentView, because Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setOnDismissListener(onDismissListener)
        val content = buildContent()
        // The root is clickable and dismisses on tap; a touch outside cancels through
        // setCanceledOnTouchOutside. Either way the dismiss listener is called.
        content.setOnClickListener { dismiss() }
        setContentView(content)
        // The window may be null, and then it keeps its default look. The transparent background
        // lets only the rounded body and the pip show.
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun show() {
        // Placement runs on every show, so it uses the anchor's position at that moment.
        placeNextToAnchor()
        super.show()
    }

    private fun buildContent(): View {
        // The same colour is passed to PipView so the triangle matches the body.
        val bgColor = ContextCompat.getColor(context, R.color.bgTooltipAlpha)
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = dp(12f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = dp(8f).toFloat()
            }
        }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // A resource id of 0 means the part is absent; icon, title and content are each optional.
        if (tooltipModel.iconResId != 0) {
            header.addView(
                ImageView(context).apply { setImageResource(tooltipModel.iconResId) },
                LinearLayout.LayoutParams(dp(20f), dp(20f)).apply { marginEnd = dp(8f) }
            )
        }
        if (tooltipModel.titleResId != 0) {
            header.addView(TextView(context).apply {
                setText(tooltipModel.titleResId)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
        }
        // The header is added only when it holds an icon or a title.
        if (header.childCount > 0) body.addView(header)
        if (tooltipModel.contentResId != 0) {
            body.addView(TextView(context).apply {
                setText(tooltipModel.contentResId)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                if (header.childCount > 0) setPadding(0, dp(4f), 0, 0)
            })
        }

        val pip = PipView(context, bgColor, pipPosition)
        val root = FrameLayout(context)
        val bodyParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Reserves a pipSize strip on the pip's side so the body does not cover the triangle. For
        // TOP, the body starts pipSize below the root's top edge.
        when (pipPosition) {
            ToolTipDialogPipPosition.TOP -> bodyParams.topMargin = pipSize
            ToolTipDialogPipPosition.BOTTOM -> bodyParams.bottomMargin = pipSize
            ToolTipDialogPipPosition.LEFT -> bodyParams.leftMargin = pipSize
            ToolTipDialogPipPosition.RIGHT -> bodyParams.rightMargin = pipSize
        }
        root.addView(body, bodyParams)
        // TOP and BOTTOM pips are 2×pipSize wide and pipSize tall, centred horizontally; LEFT and
        // RIGHT swap the two sizes and are centred vertically.
        val pipParams = when (pipPosition) {
            ToolTipDialogPipPosition.TOP ->
                FrameLayout.LayoutParams(pipSize * 2, pipSize, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            ToolTipDialogPipPosition.BOTTOM ->
                FrameLayout.LayoutParams(pipSize * 2, pipSize, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            ToolTipDialogPipPosition.LEFT ->
                FrameLayout.LayoutParams(pipSize, pipSize * 2, Gravity.START or Gravity.CENTER_VERTICAL)
            ToolTipDialogPipPosition.RIGHT ->
                FrameLayout.LayoutParams(pipSize, pipSize * 2, Gravity.END or Gravity.CENTER_VERTICAL)
        }
        root.addView(pip, pipParams)
        return root
    }

    /**
     * Puts the window on the anchor's side opposite the pip, centred on the anchor along the other
     * axis, and keeps it on screen.
     */
    private fun placeNextToAnchor() {
        val window = window ?: return
        val location = IntArray(2)
        // Gives the anchor's top-left corner in screen pixels.
        anchorView.getLocationOnScreen(location)
        val anchor = Rect(
            location[0],
            location[1],
            location[0] + anchorView.width,
            location[1] + anchorView.height
        )
        val content = window.decorView
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The AT_MOST width makes long text wrap within the screen width minus both margins; the
        // measured size is then used for centring.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth - margin * 2, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        val width = content.measuredWidth
        val height = content.measuredHeight
        // Example: TOP with an anchor at left 100 and width 40 gives centerX 120. A 200 px window
        // then gets x = 120 - 100 = 20 and y = anchor.bottom.
        val (x, y) = when (pipPosition) {
            ToolTipDialogPipPosition.TOP -> anchor.centerX() - width / 2 to anchor.bottom
            ToolTipDialogPipPosition.BOTTOM -> anchor.centerX() - width / 2 to anchor.top - height
            ToolTipDialogPipPosition.LEFT -> anchor.right to anchor.centerY() - height / 2
            ToolTipDialogPipPosition.RIGHT -> anchor.left - width to anchor.centerY() - height / 2
        }
        val params = window.attributes
        // With TOP|START gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // When the window is wider than the screen minus both margins, the upper bound would fall
        // below the lower one and coerceIn would throw. coerceAtLeast keeps the range valid, and x
        // becomes margin. Example: with margin 16, screen 1080 and width 200, x stays within
        // 16..864.
        params.x = x.coerceIn(margin, (screenWidth - width - margin).coerceAtLeast(margin))
        params.y = y.coerceIn(0, (screenHeight - height).coerceAtLeast(0))
        window.attributes = params
    }

    /**
     * toInt truncates; at density 1.5, dp(8f) is 12.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            context.resources.displayMetrics
        ).toInt()

    /** The triangle that points from the tooltip at the anchor. */
    private class PipView(
        context: Context,
        color: Int,
        private val position: ToolTipDialogPipPosition,
    ) : View(context) {
        // Anti-aliasing smooths the triangle's slanted edges.
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            // The path is reused across draws, so it is cleared first.
            path.reset()
            when (position) {
                // The tip sits at the middle of the side facing the anchor, and the base lies
                // against the body. For TOP, the tip is at (w/2, 0) and the base runs along the
                // bottom edge.
                ToolTipDialogPipPosition.TOP -> {
                    path.moveTo(0f, h); path.lineTo(w / 2, 0f); path.lineTo(w, h)
                }
                ToolTipDialogPipPosition.BOTTOM -> {
                    path.moveTo(0f, 0f); path.lineTo(w / 2, h); path.lineTo(w, 0f)
                }
                ToolTipDialogPipPosition.LEFT -> {
                    path.moveTo(w, 0f); path.lineTo(0f, h / 2); path.lineTo(w, h)
                }
                ToolTipDialogPipPosition.RIGHT -> {
                    path.moveTo(0f, 0f); path.lineTo(w, h / 2); path.lineTo(0f, h)
                }
            }
            // Closing the path joins the last point to the first, so the fill covers the whole
            // triangle.
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
