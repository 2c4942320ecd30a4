/*
 * Delivers a list of items to a presenter's view, with kind choosing which screen contract the
 * view is cast to and which of its methods receives the list. Kinds 0 to 9 each name one contract,
 * and any other value falls through to the edit-user screen. The cast is unchecked, so a view of a
 * different type throws ClassCastException when execute runs.
 */
package jallaTro

import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragmentContract
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragmentContract
import fitness.online.app.activity.main.fragment.pay.PayFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragmentContract
import fitness.online.app.activity.main.fragment.selectCurrency.SelectCurrencyFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragmentContract
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class DataReplaceViewAction(
    val items: ArrayList<*>,
    val kind: Int
) : BasePresenter.ViewAction {

    /**
     * Every branch except kind 9 passes items itself, so those views get this action's own list.
     */
    override fun execute(view: MvpView) {
        when (kind) {
            0 -> {
                view as UserFeedBackFragmentContract.View
                view.showFeedBacks(items)
            }
            1 -> {
                view as UserPricesFragmentContract.View
                view.showUserPrices(items)
            }
            2 -> {
                view as DislikesFragmentContract.View
                // The dislikes, likes and country screens get true as a second argument, and the
                // training-days screen gets null.
                view.dataReplace(items, true)
            }
            3 -> {
                view as LikesFragmentContract.View
                view.dataReplace(items, true)
            }
            4 -> {
                view as PayFragmentContract.View
                view.dataReplace(items)
            }
            5 -> {
                view as PaymentDataFragmentContract.View
                view.dataReplace(items)
            }
            6 -> {
                view as TrainingDaysFragmentContract.View
                view.dataReplace(items, null)
            }
            7 -> {
                view as SelectCountryFragmentContract.View
                view.dataReplace(items, true)
            }
            8 -> {
                view as EditPricesFragmentContract.View
                view.showZenteLor(items)
            }
            9 -> {
                view as SelectCurrencyFragmentContract.View
                // The currency screen receives a new mutable copy, so changes it makes to that
                // list do not reach items.
                view.setItems(
                    items.toMutableList()
                )
            }
            else -> {
                view as EditUserFragmentContract.View
                view.showUserData(items)
            }
        }
    }
}
