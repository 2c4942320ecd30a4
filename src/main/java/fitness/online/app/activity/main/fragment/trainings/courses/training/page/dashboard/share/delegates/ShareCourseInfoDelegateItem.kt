/*
 * Data for one numbered share info card.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ShareCourseInfoDelegateItem(
    val number: Int,
    val numberText: String,
    val title: String,
    val instructions: List<String>
) : AdapterDelegateItem {
    /**
     * The id comes from number alone, so 2 gives share_course_info_2.
     */
    override val id: String = "share_course_info_$number"
}
