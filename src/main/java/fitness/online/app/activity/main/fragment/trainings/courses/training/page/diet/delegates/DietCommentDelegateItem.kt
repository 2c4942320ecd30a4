/*
 * List item holding a diet comment's text and id, plus whether that comment may be edited.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DietCommentDelegateItem(
    override val id: String,
    val comment: String,
    val isEditable: Boolean
) : AdapterDelegateItem
