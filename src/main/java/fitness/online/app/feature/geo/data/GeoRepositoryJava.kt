/*
 * Adapts the suspending geo repository for blocking and RxJava callers. Local reads block the
 * calling thread with runBlocking until they finish. Refreshes become Singles that start the
 * suspend call when subscribed.
 */
package fitness.online.app.feature.geo.data

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle

class GeoRepositoryJava(private val geoRepository: GeoRepository) {

    fun getCitiesByCountryId(countryId: Long): List<City> {
        return runBlocking { geoRepository.getCitiesByCountryId(countryId) }
    }

    fun getCountries(): List<Country> {
        return runBlocking { geoRepository.getCountries() }
    }

    fun refreshCitiesByCountryId(countryId: Long, query: String?, page: Int): Single<List<City>> {
        return rxSingle {
            // getOrThrow makes a failed Result end the Single with that error instead of emitting
            // a value.
            geoRepository
                    .refreshCitiesByCountryId(countryId, query, page)
                    .getOrThrow()
        }
    }

    fun refreshCountries(): Single<List<Country>> {
        return rxSingle {
            geoRepository
                    .refreshCountries()
                    .getOrThrow()
        }
    }

}
