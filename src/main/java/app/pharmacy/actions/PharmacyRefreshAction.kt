/*
 * Redraws the pharmacy page from presenter state. Index 0 replaces the list. In list mode it shows
 * every item sorted by use date. In calendar mode it shows one calendar item followed by the items
 * used on the selected day. Any other index asks the view to choose a new pharmacy for the course
 * and the selected date.
 */
package app.pharmacy.actions

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.PharmacyCalendarDayEventProvider
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.data.pharmacy.PharmacyCalendarData
import fitness.online.app.recycler.item.pharmacy.PharmacyCalendarItem

import java.time.ZoneId

/**
 * Действия обновления контролов [BasePresenter]
 */
class PharmacyRefreshAction(
    val presenter: TrainingPharmacyFragmentPresenter,
    val index: Int
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) {
        val _view = view as TrainingPharmacyFragmentContract.View
        when (index) {
            0 -> {
                when(presenter.type) {
                    TrainingPharmacyFragmentPresenter.TrainingPharmacyType.LIST -> {
                        _view.setCalendarMode(false)
                        // sortedBy orders a null useDate before any non-null date, so items
                        // without a date come first.
                        _view.dataReplace(presenter.items.sortedBy { it.data.pharmacy.useDate })
                    }
                    TrainingPharmacyFragmentPresenter.TrainingPharmacyType.CALENDAR -> {
                        _view.setCalendarMode(true)

                        val selectedDate = presenter.selectedDate

                        // Each use date becomes a local date in the device time zone, and items
                        // without a date are dropped. toSet merges duplicates, so two items on the
                        // same day mark that day once.
                        val eventDates = presenter.items.mapNotNull {
                            it.data.pharmacy.useDate?.atZone(
                                ZoneId.systemDefault())?.toLocalDate()
                        }.toSet()
                        // A fresh provider and listener are built on every refresh, so the
                        // calendar shows the current selection and month.
                        val calendarDayEventProvider = PharmacyCalendarDayEventProvider(
                            selectedDate,
                            eventDates,
                            presenter.currentMonth
                        )
                        val calendarListener = PharmacyCalendarListener(presenter = presenter)
                        val calendarData = PharmacyCalendarData(
                            calendarDayEventProvider, calendarListener)
                        val calendarItem =
                            PharmacyCalendarItem(calendarData, presenter.calendarListener)

                        // This uses the same time zone conversion as eventDates, so the listed
                        // items match the marked day.
                        val selectedDatePharmacies = presenter.items.filter {
                            val useDate = it.data.pharmacy.useDate
                            useDate != null &&
                                useDate.atZone(ZoneId.systemDefault()).toLocalDate() == presenter.selectedDate
                        }

                        // Календарь, затем препараты на выбранную дату
                        _view.dataReplace(listOf(calendarItem) + selectedDatePharmacies)
                    }
                }
            }
            else -> _view.selectNewPharmacy(presenter.trainingCourse, presenter.selectedDate)
        }
    }
}
