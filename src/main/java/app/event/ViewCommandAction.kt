/*
 * Implements a presenter view action that carries only an integer: execute casts the view to the
 * contract that kind expects and makes one call without arguments, so the kind and the view type
 * must agree.
 */
package app.event

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.activity.webView.WebViewActivityContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.TrainersFragmentContract
import fitness.online.app.mvp.contract.fragment.TransferConnectContract

/**
 * Parameterless view command; [kind] selects the view type and the call made on it.
 */
class ViewCommandAction(val kind: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        // Kinds 0 and 1 both target the sport food view, while 4 and any unlisted value go to the
        // trainers view; a view of the wrong type throws ClassCastException.
        when (kind) {
            0 -> (view as TrainingSportFoodFragmentContract.View).setProgressVisible(false)
            1 -> (view as TrainingSportFoodFragmentContract.View).updateSportFood()
            2 -> (view as TransferConnectContract.View).onTransferConnect()
            3 -> (view as WebViewActivityContract.View).close()
            else -> (view as TrainersFragmentContract.View).updateTrainers()
        }
    }
}
