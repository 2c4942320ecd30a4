/*
 * Builds the RecyclerView adapter delegate that shows measurement rows through view binding.
 * MeasurementItemMatcher picks the items this delegate handles, and MeasurementViewBindingInflater
 * creates each row's binding. Listeners are attached once per view holder in setup. Each bind then
 * either fills every view from the item or, when payloads are present, passes the first Map
 * payload to MeasurementPayloadNoOp. Clicks report the item id, and a photo click also passes the
 * first asset.
 */
package fitness.online.app.activity.main.fragment.measurements.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.databinding.ItemMeasurementBinding
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * A null asset makes the view INVISIBLE, so it keeps its layout space, and no load is started. A
 * non-null asset loads its photo center-cropped with rounded corners, falling back to an error
 * drawable.
 */
fun bindMeasurementImage(view: ImageView, asset: AlternativeMediaAsset?) {
    view.visibility = if (asset != null) View.VISIBLE else View.INVISIBLE
    if (asset != null) {
        val builder = ImageLoadRequest.Builder()
        builder.fromUrl(asset.photo)
        builder.error(R.drawable.ic_load_failed_feed)
        builder.centerCrop()
        builder.cornerRadius(R.dimen.dp6)
        ImageLoader.loadImage(view, builder.build())
    }
}

fun measurementDelegate(
    onMeasurementClick: (Long) -> Unit,
    onMeasurementLongClick: (Long) -> Unit,
    onImageClick: (Long, AlternativeMediaAsset) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The listeners read item only when they fire, so they report whatever item the holder is
    // bound to at that moment, not the one present at setup.
    val setup: AdapterDelegateViewBindingViewHolder<MeasurementDelegateItem, ItemMeasurementBinding>.() -> Unit = {
        itemView.setOnClickListener { onMeasurementClick(item.id) }
        itemView.setOnLongClickListener {
            onMeasurementLongClick(item.id)
            // Returning true consumes the long press, so the plain click listener is not triggered
            // as well.
            true
        }
        binding.ivPhoto.setOnClickListener {
            // This takes the first value in the map's iteration order, the same asset bindItem
            // shows; with an empty map the tap does nothing.
            item.assets.values.firstOrNull()?.let { onImageClick(item.id, it) }
        }
    }

    val bindItem: AdapterDelegateViewBindingViewHolder<MeasurementDelegateItem, ItemMeasurementBinding>.() -> Unit = {
        bindMeasurementImage(binding.ivPhoto, item.assets.values.firstOrNull())
        binding.tvWeight.text = item.formattedWeightText
        binding.tvMission.text = item.missionText
        binding.tvTrainerName.text = item.trainerNameText
    }

    return adapterDelegateViewBinding<MeasurementDelegateItem, AdapterDelegateItem, ItemMeasurementBinding>(
        MeasurementViewBindingInflater,
        MeasurementItemMatcher,
        { parent -> LayoutInflater.from(parent.context) },
        {
            setup()
            // Без payload — полная привязка, иначе — только первый Map из payload.
            bind { payloads: List<Any> ->
                if (payloads.isEmpty()) {
                    bindItem()
                } else {
                    // Payloads that are not a Map are ignored; if none is a Map, the views stay as
                    // they were.
                    payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let {
                        MeasurementPayloadNoOp(this, it)
                    }
                }
            }
        }
    )
}
