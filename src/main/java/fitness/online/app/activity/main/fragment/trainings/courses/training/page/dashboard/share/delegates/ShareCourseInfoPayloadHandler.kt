/*
 * The delegate's bind callback calls this with the adapter's payload list; the holder and full
 * binder are fixed when the holder is created, so each instance serves exactly one holder.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemShareCourseInfoBinding

// Full bind without payloads, otherwise a partial bind with the first map payload
internal class ShareCourseInfoPayloadHandler(
	private val binder: (AdapterDelegateViewBindingViewHolder<ShareCourseInfoDelegateItem, ItemShareCourseInfoBinding>) -> Unit,
	private val holder: AdapterDelegateViewBindingViewHolder<ShareCourseInfoDelegateItem, ItemShareCourseInfoBinding>
) : (List<Any>) -> Unit {

	override fun invoke(payloads: List<Any>) {
		if (payloads.isEmpty()) {
			binder(holder)
		} else {
			// Payloads that are not maps are skipped; if none is a map, nothing is rebound and the
			// previous views stay.
			val payload = payloads
					.filterIsInstance<Map<String, Any>>()
					.firstOrNull()

			payload?.let { ShareCourseInfoPayloadBind(holder, it) }
		}
	}

}
