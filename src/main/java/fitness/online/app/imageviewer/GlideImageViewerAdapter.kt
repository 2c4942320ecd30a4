/*
 * Binds each item of a DataSet to a full-size PhotoView page and loads it with Glide. The
 * formatted item string is the load model, and every request bypasses the memory and disk caches.
 * Each created holder is kept in holders together with the position it was last bound to. Zoom
 * checks, zoom resets and current-image lookups find the page for a position through that
 * position. removeItem edits the shared data list and then refreshes every page.
 */
package fitness.online.app.imageviewer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import android.widget.ImageView
import timber.log.Timber

internal class GlideImageViewerAdapter(
		private val context: Context,
		private val dataSet: GlideImageViewer.DataSet<*>,
		private val isZoomingAllowed: Boolean
) : RecyclerView.Adapter<GlideImageViewerAdapter.ImageViewHolder>() {

	inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val imageView: PhotoView = itemView as PhotoView
		/**
		 * Stays -1 until the holder is first bound and is updated on each rebind, so a recycled
		 * holder is found by its new position.
		 */
		var boundPosition = -1
	}

	/**
	 * Holders are added on creation and never removed here. Insertion order is kept, so lookups
	 * return the earliest-created holder bound to a position.
	 */
	val holders: MutableSet<ImageViewHolder> = LinkedHashSet()

	fun isZoomedAt(position: Int): Boolean {
		// A page counts as zoomed only when its scale is above 1; a position with no bound holder
		// gives false.
		return holders.firstOrNull { it.boundPosition == position }?.let { holder ->
			holder.imageView.scale > 1f
		} ?: false
	}

	fun resetZoomAt(position: Int) {
		holders.firstOrNull { it.boundPosition == position }?.let { holder ->
			val attacher = holder.imageView.attacher
			// Animates back to scale 1 around a focus point at half the view's right and bottom
			// coordinates.
			attacher.mImageView.let { imageView ->
				attacher.setScale(
						1.0f,
						(imageView.right / 2).toFloat(),
						(imageView.bottom / 2).toFloat(),
						true
				)
			}
		}
	}

	fun getCurrentImageView(index: Int): PhotoView? =
			holders.firstOrNull { it.boundPosition == index }?.imageView

	/**
	 * Unchecked cast: an out-of-range position or an item of another type yields null.
	 */
	fun <T> getItem(position: Int): T? = dataSet.data.getOrNull(position) as? T

	override fun getItemCount(): Int {
		return dataSet.data.size
	}

	fun getUrl(index: Int): String {
		return dataSet.format(index)
	}

	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		holder.apply {
			boundPosition = position
			val format = dataSet.format(position)
			val drawableId = dataSet.placeholderId
			// Loads with no caching, at original size (Int.MIN_VALUE is Glide's SIZE_ORIGINAL) and
			// without transformation, cross-fading from the placeholder.
			Glide.with(context)
					.load(format)
					.listener(object : RequestListener<Drawable> {
						override fun onLoadFailed(
								e: GlideException?,
								model: Any?,
								target: Target<Drawable>,
								isFirstResource: Boolean
						): Boolean {
							// On failure the shown drawable is centred and only ever scaled down.
							holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
							e?.let {
								Timber.i(e, "Failed to load image in viewer for $format")
							}
							// Returning false lets Glide continue its own failure handling for the
							// target.
							return false
						}

						override fun onResourceReady(
								resource: Drawable,
								model: Any,
								target: Target<Drawable>?,
								dataSource: DataSource,
								isFirstResource: Boolean
						): Boolean = false
					})
					.apply(
							RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
									.placeholder(drawableId)
									.override(Int.MIN_VALUE, Int.MIN_VALUE)
									.dontTransform()
					)
					.transition(DrawableTransitionOptions().crossFade())
					.into(holder.imageView)
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		val view = PhotoView(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			)
			// Zoom is fixed per page at creation from the flag given to the adapter.
			isZoomable = isZoomingAllowed
			setZoomTransitionDuration(300)
			attacher.update()
		}

		return ImageViewHolder(view).also { holder ->
			holders += holder
		}
	}

	fun removeItem(item: Any): Boolean {
		val index = dataSet.data.indexOf(item)

		return if (index != -1) {
			dataSet.data.removeAt(index)
			// Only the index is known here, so all pages rebind, and each holder's boundPosition
			// is set again in onBindViewHolder.
			notifyDataSetChanged()
			true
		} else false
	}
}
