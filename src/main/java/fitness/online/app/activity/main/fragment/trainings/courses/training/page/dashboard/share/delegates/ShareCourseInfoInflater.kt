/*
 * Inflates ItemShareCourseInfoBinding into the given parent ViewGroup through the shared inflate
 * helper; the delegate calls it each time it needs a new holder.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemShareCourseInfoBinding
import fitness.online.app.util.viewbinding.inflate

object ShareCourseInfoInflater : (LayoutInflater, ViewGroup) -> ItemShareCourseInfoBinding {

	override fun invoke(
		inflater: LayoutInflater,
		parent: ViewGroup
	): ItemShareCourseInfoBinding = inflate(ItemShareCourseInfoBinding::class, inflater, parent, false)

}
