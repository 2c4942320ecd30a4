/*
 * Rebuilds the benefit's arguments from the SavedStateHandle, which the fragment's argument bundle
 * fills, and turns them into a fixed initial state with no side effects.
 */
package fitness.online.app.activity.subscription.fragment.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.core.commonUiModels.TextUi
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * One subscription benefit's page: its title and description from the fragment's arguments.
 */
class BenefitDetailsPageViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, Nothing> {

    /**
     * The keys match BenefitDetailsFragmentArgs.toBundle; a missing key falls back to 0 instead of
     * failing as fromBundle does on a null bundle.
     */
    private val args = BenefitDetailsFragmentArgs(
        benefitType = savedStateHandle.get<Int>("benefitType") ?: 0,
        titleRes = savedStateHandle.get<Int>("titleRes") ?: 0,
        descriptionRes = savedStateHandle.get<Int>("descriptionRes") ?: 0,
        additionalViewType = savedStateHandle.get<Int>("additionalViewType")
            ?: BenefitDetailsFragmentArgs.ADDITIONAL_VIEW_NONE
    )

    /**
     * Nothing here reduces this state, so trainerComment stays null and the page never shows a
     * comment.
     */
    override val container = container<ViewState, Nothing>(
        ViewState(
            trainerComment = null,
            benefitType = args.benefitType,
            title = TextUi.Res(args.titleRes),
            description = TextUi.Res(args.descriptionRes),
            additionalViewType = args.additionalViewType
        )
    )
}
