/*
 * Builds the list adapter delegate for course share info cards: the predicate picks
 * ShareCourseInfoDelegateItem entries, the inflater creates the binding, and each new holder runs
 * an init step and then registers a payload handler that wraps the full binder.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemShareCourseInfoBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun shareCourseInfoDelegate(): AdapterDelegate<List<AdapterDelegateItem>> {
	// Full bind of the item, used when no payload is given
	val binder: AdapterDelegateViewBindingViewHolder<ShareCourseInfoDelegateItem, ItemShareCourseInfoBinding>.() -> Unit = {
		binding.number.text = item.numberText
		binding.title.text = item.title
		binding.instructions.text = item.instructions.joinToString("\n")
	}
	return adapterDelegateViewBinding<ShareCourseInfoDelegateItem, AdapterDelegateItem, ItemShareCourseInfoBinding>(
		ShareCourseInfoInflater,
		ShareCourseInfoPredicate,
		block = {
			ShareCourseInfoHolderInit(this)
			bind(ShareCourseInfoPayloadHandler(binder, this))
		},
		layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
	)
}
