package fitness.online.app.activity.subscription.fragment.bottomsheet

import fitness.online.app.core.commonUiModels.TextUi

/**
 * What one benefit's page shows; [trainerComment] is shown only when there is one.
 */
data class ViewState(
    val trainerComment: String?,
    val benefitType: Int,
    val title: TextUi,
    val description: TextUi,
    val additionalViewType: Int
)
