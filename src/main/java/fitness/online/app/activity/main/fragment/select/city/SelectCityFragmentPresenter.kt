/*
 * Fills the city list in two steps. The stored cities are read off the main thread and shown if
 * there are any, then a server refresh replaces them. Either result goes through onDataLoaded,
 * which hides the one progress entry, sets cities and asks the view to redraw. A server error
 * hides the entry and is shown. A tapped city is passed straight back to the view.
 */
package fitness.online.app.activity.main.fragment.select.city

import fitness.online.app.App
import fitness.online.app.activity.main.fragment.select.RefreshProgress
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.feature.geo.data.GeoRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the cities of [countryId]: the stored ones at once, then the server's first page
 * replaces them (the repository stores it). [selectedCityId] is the city chosen so far, if any.
 */
class SelectCityFragmentPresenter(
    val countryId: Long,
    val selectedCityId: Long?,
    private val geoRepository: GeoRepositoryJava = App.singletonEntryPoint.geoRepositoryJava(),
) : BaseFragmentPresenter<SelectCityFragmentContract.View>() {

    var cities: List<City> = emptyList()
        private set

    private val progress = RefreshProgress(this)

    override fun onFirstViewAttach() {
        presenterScope.launch {
            // A failed read of the stored cities is dropped and counts as none, so the screen
            // still waits on the server.
            val stored = withContext(Dispatchers.IO) { runCatching { geoRepository.getCitiesByCountryId(countryId) }.getOrNull() }.orEmpty()
            // Calling onDataLoaded here also calls progress.hide, which returns early because
            // nothing is shown yet.
            if (stored.isNotEmpty()) onDataLoaded(stored)
            // refresh starts only after the stored read is done, so a successful server reply is
            // the last list set.
            refresh()
        }
    }

    /**
     * The progress entry is shown once here and hidden by whichever of onDataLoaded or onError
     * runs.
     */
    private fun refresh() {
        progress.show()
        compositeDisposable.add(
            geoRepository.refreshCitiesByCountryId(countryId, null, 1)
                .compose(SchedulerTransformer.create())
                .subscribe(::onDataLoaded, ::onError)
        )
    }

    private fun onDataLoaded(list: List<City>) {
        progress.hide()
        cities = list
        sendViewAction { it.refreshList() }
    }

    private fun onError(error: Throwable) {
        progress.hide()
        sendViewAction { it.showError(error) }
    }

    fun onCityClicked(city: City) {
        sendViewAction { it.onItemSelected(city) }
    }
}
