/*
 * Builds bottom sheet content in code, either as rows made from BottomSheetItem values or as a
 * caller-built view under an optional title. Both show methods first dismiss the sheet in
 * currentBottomSheet and then store their own dialog there. Each dialog's dismiss listener clears
 * that field only while it still points at that same dialog. Row taps go through
 * closeCurrentBottomSheet before the listener runs.
 */
package fitness.online.app.util.bottomSheet

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import fitness.online.app.R
import java.lang.ref.WeakReference

/**
 * Shows menus as bottom sheets. Only one sheet is open at a time: a tap on a row closes it and
 * then tells the listener.
 */
object BottomSheetHelper {

    /**
     * Held weakly, so this object does not keep a dialog, and with it its activity, from being
     * collected.
     */
    private var currentBottomSheet: WeakReference<BottomSheetDialog>? = null

    fun closeCurrentBottomSheet() {
        // The field is cleared even when the dialog was already collected or is not showing.
        currentBottomSheet?.get()?.takeIf { it.isShowing }?.dismiss()
        currentBottomSheet = null
    }

    fun showBottomSheet(
        activity: Activity,
        items: List<BottomSheetItem>,
        listener: BottomSheetListener?
    ): BottomSheetDialog? {
        // Returns null and shows nothing for a finishing or destroyed activity; show() makes no
        // such check.
        if (activity.isFinishing || activity.isDestroyed) return null
        closeCurrentBottomSheet()

        val dialog = BottomSheetDialog(activity)
        val container = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
        items.forEachIndexed { position, item ->
            container.addView(
                createRow(activity, item) {
                    // Closing comes before the listener because a listener that opens another
                    // sheet would otherwise have that new sheet dismissed by a later close.
                    closeCurrentBottomSheet()
                    listener?.select(item, position)
                },
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(activity, item.heightDp)
                )
            )
        }
        dialog.setContentView(container)
        dialog.setOnDismissListener {
            // The identity check matters when an older sheet is dismissed after a newer one was
            // registered: the newer reference must stay.
            if (currentBottomSheet?.get() === dialog) currentBottomSheet = null
        }
        currentBottomSheet = WeakReference(dialog)
        dialog.show()
        return dialog
    }

    private fun createRow(activity: Activity, item: BottomSheetItem, onClick: () -> Unit): TextView {
        val padding = dpToPx(activity, 16)
        return TextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            compoundDrawablePadding = padding
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(activity, R.color.textPrimary))
            text = buildString {
                // titleText takes precedence over the title resource, and the subtitle goes on a
                // second line of the same TextView.
                append(item.titleText ?: activity.getString(item.title))
                item.subtitle?.let { append('\n').append(it) }
            }
            // An idIcon of 0, the default, means no icon.
            val icon = item.idIcon.takeIf { it != 0 }?.let { ContextCompat.getDrawable(activity, it) }
            val check = if (item.isSelected) {
                ContextCompat.getDrawable(activity, android.R.drawable.checkbox_on_background)
            } else {
                null
            }
            // The icon sits at the start and the check at the end; relative positions swap in
            // right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, check, null)
            isClickable = true
            setOnClickListener { onClick() }
        }
    }

    /**
     * For example, 60 dp at density 2.0 gives 120 px; toInt truncates any fraction.
     */
    private fun dpToPx(activity: Activity, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            activity.resources.displayMetrics
        ).toInt()

    /**
     * Builds the content of a sheet that shows a view of its own (see [show]).
     */
    interface BottomSheetViewFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): View
    }

    /**
     * Shows the view that [factory] builds in a bottom sheet, under [title] when one is given;
     * [cancelable] lets a tap outside or back close it.
     */
    fun show(
        context: Context,
        factory: BottomSheetViewFactory,
        title: String?,
        cancelable: Boolean,
    ): BottomSheetDialog {
        closeCurrentBottomSheet()
        val dialog = BottomSheetDialog(context)
        val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (title != null) {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            container.addView(TextView(context).apply {
                setPadding(padding, padding, padding, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
                text = title
            })
        }
        // The container is passed only as the parent for layout params. The returned view is
        // attached here, so addView throws if the factory already attached it.
        container.addView(factory.create(LayoutInflater.from(context), container))
        dialog.setContentView(container)
        // With false, neither back nor a tap outside closes the sheet.
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener {
            if (currentBottomSheet?.get() === dialog) currentBottomSheet = null
        }
        currentBottomSheet = WeakReference(dialog)
        dialog.show()
        return dialog
    }
}
