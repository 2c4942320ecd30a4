/*
 * Fills the country list in two steps: first the stored countries, read off the main thread, then
 * the list from refreshCountries. Server results are handed to two CountryPresenterCallback
 * objects made with this presenter, one for the list and one for the error. onDataLoaded keeps
 * only the Country elements, hides the shared progress entry and sends the whole list with
 * scrolling to the chosen country. onError hides the entry and shows the error.
 */
package fitness.online.app.activity.main.fragment.select.country

import app.country.CountryPresenterCallback
import fitness.online.app.App
import fitness.online.app.activity.main.fragment.select.RefreshProgress
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.feature.geo.data.GeoRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the countries: the stored ones at once, then the server's list replaces them (and is
 * stored by the repository). [selectedCountryId] is the country chosen so far, if any.
 */
class SelectCountryFragmentPresenter(
    val selectedCountryId: Long?,
    private val geoRepository: GeoRepositoryJava = App.singletonEntryPoint.geoRepositoryJava(),
) : BaseFragmentPresenter<SelectCountryFragmentContract.View>() {

    var countries: List<Country> = emptyList()
        private set

    private val progress = RefreshProgress(this)

    override fun onFirstViewAttach() {
        presenterScope.launch {
            // A failed read of the stored countries counts as an empty list.
            val stored = withContext(Dispatchers.IO) { runCatching { geoRepository.getCountries() }.getOrNull() }.orEmpty()
            // With nothing stored, nothing is shown yet and the view waits on the server's reply.
            if (stored.isNotEmpty()) onDataLoaded(stored)
            refresh()
        }
    }

    private fun refresh() {
        progress.show()
        // A new pair of callbacks is made for each refresh; the first gets the loaded list and the
        // second gets the error.
        val loaded = CountryPresenterCallback(this, 0)
        val failed = CountryPresenterCallback(this, 1)
        compositeDisposable.add(
            geoRepository.refreshCountries()
                .compose(SchedulerTransformer.create())
                .subscribe({ loaded(it) }, { failed(it) })
        )
    }

    fun onDataLoaded(list: List<*>) {
        progress.hide()
        // The list arrives untyped, so any element that is not a Country is dropped instead of
        // failing a cast.
        countries = list.filterIsInstance<Country>()
        // scrollToSelected is true on every update, so the chosen country is scrolled into view
        // for the stored list and again for the server's list.
        sendViewAction { it.dataReplace(countries, true) }
    }

    fun onError(error: Throwable) {
        progress.hide()
        sendViewAction { it.showError(error) }
    }

    fun onCountryClicked(country: Country) {
        sendViewAction { it.onItemSelected(country) }
    }
}
