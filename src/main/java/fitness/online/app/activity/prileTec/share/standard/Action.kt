/*
 * Events the share screen sends to ShareOptionStandardViewModel.dispatchAction, which handles each
 * one in an exhaustive when.
 */
package fitness.online.app.activity.prileTec.share.standard

sealed interface Action {
    data object DestroyedScreen : Action

    data object FinishedMuscleModelInitialization : Action

    data class SelectedTab(val sizeType: ShareStandardSizeType) : Action

    data object ClickedDone : Action

    data class ShareAppChosen(val appPackage: String?) : Action
}
