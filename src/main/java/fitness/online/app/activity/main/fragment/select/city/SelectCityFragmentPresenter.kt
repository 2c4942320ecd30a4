package fitness.online.app.activity.main.fragment.select.city

import fitness.online.app.App
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.feature.geo.data.GeoRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import fitness.online.app.view.progressBar.ProgressBarEntry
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

    private var progress: ProgressBarEntry? = null

    override fun onFirstViewAttach() {
        presenterScope.launch {
            val stored = withContext(Dispatchers.IO) { runCatching { geoRepository.getCitiesByCountryId(countryId) }.getOrNull() }.orEmpty()
            if (stored.isNotEmpty()) onDataLoaded(stored)
            refresh()
        }
    }

    private fun refresh() {
        sendViewAction { view -> if (progress == null) progress = view.showProgressBar(false) }
        compositeDisposable.add(
            geoRepository.refreshCitiesByCountryId(countryId, null, 1)
                .compose(SchedulerTransformer.create())
                .subscribe(::onDataLoaded, ::onError)
        )
    }

    private fun onDataLoaded(list: List<City>) {
        hideProgress()
        cities = list
        sendViewAction { it.refreshList() }
    }

    private fun onError(error: Throwable) {
        hideProgress()
        sendViewAction { it.showError(error) }
    }

    fun onCityClicked(city: City) {
        sendViewAction { it.onItemSelected(city) }
    }

    private fun hideProgress() {
        val entry = progress ?: return
        progress = null
        sendViewAction { it.hideProgressBar(entry) }
    }
}
