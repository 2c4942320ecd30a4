/*
 * Builds and shows a full-screen dialog that pages through a list of images, with optional zoom
 * and swipe-to-dismiss. The nested Builder collects settings and a DataSet, and build() passes
 * itself to the constructor. The constructor's init block copies those settings onto a
 * GlideImageViewerView and wraps it in a non-cancelable AlertDialog. Back presses reach the viewer
 * through both a back-pressed callback and a key listener; each first resets zoom on the current
 * page and dismisses only when that page is not zoomed. DataSet turns each item into the string
 * that gets loaded, using the Formatter when one is set.
 */
package fitness.online.app.imageviewer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2

class GlideImageViewer internal constructor(private val builder: Builder<*>) :
	fitness.online.app.imageviewer.OnDismissListener, DialogInterface.OnKeyListener {

	private val viewer: GlideImageViewerView = GlideImageViewerView(builder.context)
	var dialog: AlertDialog? = null
	/**
	 * -1 means no style was chosen, and init then falls back to the platform translucent
	 * full-screen theme.
	 */
	private var dialogStyle = -1
	/**
	 * Kept so onDismiss can unregister the callback from the dialog's dispatcher.
	 */
	private var backCallback: OnBackPressedCallback? = null

	init {
		viewer.isZoomingAllowed = builder.allowZooming
		viewer.isSwipeToDismissAllowed = builder.allowSwipeToDismiss
		viewer.setOnDismissListener(this)
		viewer.setBackgroundColor(builder.backgroundColor)
		viewer.setOverlayView(builder.overlayView)
		viewer.setImageMargin(0)
		// The four padding values are spread as separate arguments in the start, top, end, bottom
		// order that the Builder stores.
		viewer.setContainerPadding(*builder.containerPaddingPixels)
		viewer.setUrls(builder.dataSet, builder.startPosition)
		viewer.setPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				builder.imageChangeListener
			}
		})
		dialogStyle = builder.dialogStyle
		// The dialog is not cancelable, so it closes only through the back handling below or the
		// viewer's dismiss callback.
		val alertDialog = AlertDialog.Builder(
			builder.context,
			if (dialogStyle == -1) android.R.style.Theme_Translucent_NoTitleBar_Fullscreen else dialogStyle
		)
			.setView(viewer)
			.setOnKeyListener(this)
			.setCancelable(false)
			.create()
		val callback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// A back press on a zoomed page only zooms it back to scale 1; the next press, now
				// unzoomed, dismisses the dialog.
				if (viewer.adapter.isZoomedAt(viewer.pager.currentItem)) {
					viewer.adapter.resetZoomAt(viewer.pager.currentItem)
				} else {
					// Disabled before dismissing so this callback stops consuming further back
					// events.
					isEnabled = false
					dialog?.dismiss()
				}
			}
		}
		alertDialog.onBackPressedDispatcher.addCallback(alertDialog, callback)
		backCallback = callback
		alertDialog.setOnDismissListener { builder.onDismissListener }
		dialog = alertDialog
	}

	/**
	 * Fades the loader overlay over 200 ms. It becomes VISIBLE before the fade-in starts and GONE
	 * only after the fade-out ends, so it is not left visible but transparent.
	 */
	fun animateLoader(animate: Boolean) {
		if (animate) {
			viewer.loaderOverlay.animate().alpha(1.0f).setDuration(200)
				.withStartAction { viewer.loaderOverlay.visibility = View.VISIBLE }
				.start()
		} else {
			viewer.loaderOverlay.animate().alpha(0.0f).setDuration(200)
				.withEndAction { viewer.loaderOverlay.visibility = View.GONE }
				.start()
		}
	}

	fun deleteItem(item: Any): Boolean = viewer.deleteItem(item)

	fun <T> getCurrentItem(): T? = viewer.getCurrentItem<T>()

	fun getUrl(): String = viewer.getUrl()

	/**
	 * Registered with the viewer in init; removes the back callback from the dispatcher before
	 * dismissing the dialog.
	 */
	override fun onDismiss() {
		backCallback?.remove()
		dialog?.dismiss()
	}

	override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
		// Acts only on the key release, so one tap of back runs this logic once rather than on
		// both press and release.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
			if (viewer.adapter.isZoomedAt(viewer.pager.currentItem)) {
				viewer.adapter.resetZoomAt(viewer.pager.currentItem)
			} else {
				this.dialog?.dismiss()
			}
		}

		// Returns true for every key, so the dialog skips its default handling of all key events.
		return true
	}

	class Builder<T> constructor(
		val context: Context,
		val dataSet: DataSet<T>
	) {
		var onDismissListener: OnDismissListener? = null
		var startPosition = 0
		var overlayView: View? = null
		var backgroundColor = Color.BLACK
		/**
		 * Pixels in start, top, end, bottom order; all zero by default.
		 */
		var containerPaddingPixels = IntArray(4)
		var allowZooming = true
		var imageChangeListener: OnImageChangeListener? = null
		var allowSwipeToDismiss = true
		var dialogStyle = -1

		/**
		 * The list is copied into a new mutable list, so removing items changes the copy and not
		 * the caller's list.
		 */
		constructor(
			context: Context,
			images: List<T>,
			placeholderId: Int
		) : this(context, DataSet(images.toMutableList(), null, placeholderId))

		constructor(
			context: Context,
			images: Array<T>,
			placeholderId: Int
		) : this(context, DataSet(images.toMutableList(), null, placeholderId))

		fun allowSwipeToDismiss(allow: Boolean): Builder<T> {
			allowSwipeToDismiss = allow
			return this
		}

		fun allowZooming(allow: Boolean): Builder<T> {
			allowZooming = allow
			return this
		}

		fun build(): GlideImageViewer = GlideImageViewer(this)

		fun hideStatusBar(shouldHide: Boolean): Builder<T> = this

		fun setBackgroundColor(color: Int): Builder<T> {
			backgroundColor = color
			return this
		}

		/**
		 * Resolves one dimension resource to pixels and applies it to all four sides.
		 */
		fun setContainerPadding(context: Context, @DimenRes padding: Int): Builder<T> {
			val padPx = context.resources.getDimensionPixelSize(padding)
			return setContainerPaddingPx(padPx, padPx, padPx, padPx)
		}

		fun setContainerPadding(
			context: Context,
			@DimenRes start: Int,
			@DimenRes top: Int,
			@DimenRes end: Int,
			@DimenRes bottom: Int
		): Builder<T> = setContainerPaddingPx(
			context.resources.getDimensionPixelSize(start),
			context.resources.getDimensionPixelSize(top),
			context.resources.getDimensionPixelSize(end),
			context.resources.getDimensionPixelSize(bottom)
		)

		fun setContainerPaddingPx(@Px padding: Int): Builder<T> {
			containerPaddingPixels = IntArray(4)
			for (i in 0..3) {
				containerPaddingPixels[i] = padding
			}
			return this
		}

		fun setContainerPaddingPx(
			@Px start: Int,
			@Px top: Int,
			@Px end: Int,
			@Px bottom: Int
		): Builder<T> {
			containerPaddingPixels = intArrayOf(start, top, end, bottom)
			return this
		}

		fun setDialogStyle(dialogStyle: Int): Builder<T> {
			this.dialogStyle = dialogStyle
			return this
		}

		fun setFormatter(formatter: Formatter<T>): Builder<T> {
			dataSet.formatter = formatter
			return this
		}

		fun setImageChangeListener(imageChangeListener: OnImageChangeListener): Builder<T> = this

		fun setOnDismissListener(onDismissListener: OnDismissListener): Builder<T> = this

		fun setOverlayView(view: View): Builder<T> {
			overlayView = view
			return this
		}

		fun setStartPosition(position: Int): Builder<T> {
			startPosition = position
			return this
		}

		/**
		 * Builds a viewer on every call but shows the dialog only when the data set has at least
		 * one item; with an empty data set the returned viewer stays hidden.
		 */
		fun show(): GlideImageViewer {
			val viewer = build()
			if (viewer.builder.dataSet.data.isNotEmpty()) {
				viewer.dialog?.show()
			}
			return viewer
		}

		companion object
	}

	interface Formatter<T> {
		fun format(item: T): String
	}

	class DataSet<T>(
		val data: MutableList<T>,
		var formatter: Formatter<T>?,
		@DrawableRes val placeholderId: Int
	) {
		fun format(index: Int): String = format(data[index])

		fun format(item: T): String {
			// Without a formatter the item's toString() is used, so a String URL is loaded as is.
			return formatter?.format(item) ?: item.toString()
		}
	}

	interface OnDismissListener

	interface OnImageChangeListener

	companion object
}
