/*
 * Names the three loading modes the select page's state can be in.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

sealed interface LoadingStateType{
    data object None : LoadingStateType
    data object Refreshing : LoadingStateType
    data object ProgressBar : LoadingStateType
}
