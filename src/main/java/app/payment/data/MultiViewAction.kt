/*
 * Packs many unrelated view commands into one ViewAction type, chosen by kind, with payload cast
 * to whatever that kind expects. Each branch casts both view and payload, so pairing a kind with
 * the wrong screen or payload throws ClassCastException when execute runs. Kind 0 starts a
 * subscription and kind 5 posts its work for later; the other kinds do their work inside the call.
 */
package app.payment.data

import android.os.Handler
import app.zentelor.result.DispatchRunnable
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentPresenter
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragmentContract
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragmentContract
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentPresenter
import fitness.online.app.data.remote.CourseLoadingState
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.TrainersFragmentContract
import fitness.online.app.recycler.item.AddMediaSupportItem
import fitness.online.app.recycler.item.CityItem
import fitness.online.app.recycler.item.CountryItem
import fitness.online.app.recycler.item.SpecializationSelectItem
import fitness.online.app.recycler.item.TrainerItem
import fitness.online.app.recycler.item.service.EditServiceItem
import fitness.online.app.util.scheduler.SchedulerTransformer
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.core.domain.model.user.City

/** View action for several screens; kind selects the action and how payload is read. */
class MultiViewAction(val payload: Any, val kind: Int) : BasePresenter.ViewAction {
	override fun execute(view: MvpView) {
		when (kind) {
			0 -> {
				val presenter = payload as PaymentDataFragmentPresenter
				// The progress bar call returns a value, and that value is handed to both refresh
				// consumers.
				val entry = (view as PaymentDataFragmentContract.View).showProgressBar(false)
				// The subscription is added to the presenter's disposables. Consumers of kind 0
				// and kind 1, both built with the presenter, are passed to subscribe as its first
				// and second callbacks.
				presenter.disposables.c(presenter.interactor.refreshActiveUserPaymentMethods()
					.b(SchedulerTransformer.transformer())
					.subscribe(
						PaymentMethodsRefreshConsumer(presenter, entry, 0),
						PaymentMethodsRefreshConsumer(presenter, entry, 1)
					))
			}
			1 -> {
				(payload as Function0<*>).invoke()
			}
			2 -> {
				(view as TrainingDaysFragmentContract.View).showError((payload as CourseLoadingState.Error).error)
			}
			3 -> {
				(view as SelectCityFragmentContract.View).onItemSelected((payload as CityItem).data.city)
			}
			4 -> {
				(view as SelectCountryFragmentContract.View).onItemSelected((payload as CountryItem).data.country)
			}
			5 -> {
				// Handler() binds to the looper of the calling thread, so DispatchRunnable runs on
				// a later pass of that loop, after execute has returned.
				Handler().post(DispatchRunnable(0, view as EditPricesFragmentContract.View, payload as EditServiceItem))
			}
			6 -> {
				(view as EditPricesFragmentContract.View).onServicesLoaded((payload as EditPricesFragmentPresenter).services)
			}
			7 -> {
				(view as MainActivityContract.View).openScreenFromTrainingTimerData(payload as ExerciseTimerData)
			}
			8 -> {
				(view as EditUserFragmentContract.View).onSpecializationSelected((payload as SpecializationSelectItem))
			}
			9 -> {
				(view as EditUserFragmentContract.View).onCityChosen(payload as City)
			}
			10 -> {
				(view as SupportFragmentContract.View).onMediaAdded(payload as AddMediaSupportItem)
			}
			11 -> {
				(view as TrainingSportFoodFragmentContract.View).removeSportFoodById((payload as TrainingSportFoodFragmentPresenter).courseId)
			}
			else -> {
				(view as TrainersFragmentContract.View).openUserFragment((payload as TrainerItem).data)
			}
		}
	}

}
