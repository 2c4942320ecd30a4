package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Состояние
 */
data class ViewState(
    val isLoading: Boolean,
    val toolbarTitle: String,
    val itemList: List<AdapterDelegateItem>?,
    val menuId: Int,
    val selectedHandbookId: Long?,
    val comment: String
)
