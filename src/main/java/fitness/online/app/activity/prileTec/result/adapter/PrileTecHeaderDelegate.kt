/*
 * Builds the adapter delegate that shows the workout result header for PrileTecHeaderDelegateItem
 * rows. It makes one first-bind flag and one tooltip controller per delegate and passes both to a
 * single bind function, so all header view holders from this delegate share them.
 */
package fitness.online.app.activity.prileTec.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.activity.prileTec.result.bottomsheet.ActivityTrackingInfoType
import fitness.online.app.databinding.ItemPrileTecHeaderBinding
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import kotlin.jvm.internal.Ref

fun prileTecHeaderDelegate(
    formatter: MeasurementUnitsFormatter,
    localeHelper: LocaleHelper,
    onSubscribeClicked: () -> Unit,
    onInfoClicked: (ActivityTrackingInfoType) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Boxed in a Ref so the bind function can read and change the same flag. It starts true and is
    // shared by every holder of this delegate, not reset for each holder.
    val firstBind = Ref.BooleanRef()
    firstBind.element = true

    val toolTipController = PrileTecToolTipController()

    val bindFun = PrileTecHeaderBindFunction(
        firstBind,
        formatter,
        localeHelper,
        toolTipController,
        onInfoClicked,
        onSubscribeClicked,
    )

    // With an empty payload list, the whole header is bound through bindFun. With payloads, the
    // first Map among them is picked but not used, so the views keep their current content.
    val bind: (AdapterDelegateViewBindingViewHolder<PrileTecHeaderDelegateItem, ItemPrileTecHeaderBinding>) -> Unit =
        { viewHolder ->
            viewHolder.bind { payloads ->
                if (payloads.isEmpty()) {
                    bindFun(viewHolder)
                } else {
                    // Payload changes need no partial rebind
                    payloads
                        .filterIsInstance(Map::class.java)
                        .firstOrNull()?.let { _ -> }
                }
            }
        }

    // Inflates the header binding into the parent without attaching it, and claims an item only
    // when it is a PrileTecHeaderDelegateItem. The inflater comes from the parent's context.
    return adapterDelegateViewBinding<PrileTecHeaderDelegateItem, AdapterDelegateItem, ItemPrileTecHeaderBinding>(
        { inflater: LayoutInflater, parent: ViewGroup ->
            inflate(ItemPrileTecHeaderBinding::class, inflater, parent, false)
        },
        { item, _, _ -> item is PrileTecHeaderDelegateItem },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
        bind
    )
}
