package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Immutable screen snapshot; data holds one AdapterDelegateItem per list row.
 */
data class ViewState(
    val loadingState: LoadingStateType,
    val data: List<AdapterDelegateItem>,
    val menuId: Int,
    val isDataOverlapApp: Boolean
)
