/*
 * Chooses which adapter items this delegate renders: only ShareCourseInfoDelegateItem, whatever
 * the list or position.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

object ShareCourseInfoPredicate : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {

	override fun invoke(
		item: AdapterDelegateItem,
		item2: List<AdapterDelegateItem>,
		position: Int
	) : Boolean = item is ShareCourseInfoDelegateItem

}
