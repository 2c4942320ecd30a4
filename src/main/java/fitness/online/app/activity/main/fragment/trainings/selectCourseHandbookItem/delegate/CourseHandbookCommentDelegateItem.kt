/*
 * List item for the comment row, holding a string id and the comment text.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class CourseHandbookCommentDelegateItem(
    override val id: String,
    val comment: String
): AdapterDelegateItem
