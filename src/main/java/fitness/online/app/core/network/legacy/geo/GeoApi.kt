/*
 * Retrofit geo endpoints for the current country, the country list and one country's cities. Each
 * has a suspend form and an RxJava form that hit the same path.
 */
package fitness.online.app.core.network.legacy.geo

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoApi {

	@GET("api/v2/geo/current-country")
	suspend fun getCurrentCountry(): CurrentCountryResponse

	@GET("api/v2/geo/countries")
	suspend fun getCountries(): CountriesResponse

	/**
	 * countryId fills the path. Retrofit leaves a null q or page out of the query string.
	 */
	@GET("api/v2/geo/countries/{country_id}/cities")
	suspend fun getCitiesByCountryId(
		@Path("country_id") countryId: Long,
		@Query("q") q: String?,
		@Query("page") page: Int?
	): CountryCitiesResponse

	/**
	 * Only this Rx form returns a Single. The other two return Observable.
	 */
	@Deprecated("Use suspend method")
	@GET("api/v2/geo/current-country")
	fun getCurrentCountryRx(): Single<CurrentCountryResponse>

	@Deprecated("Use suspend method")
	@GET("api/v2/geo/countries")
	fun getApiV1GeoCountriesRx(): Observable<CountriesResponse>

	@Deprecated("Use suspend method")
	@GET("api/v2/geo/countries/{country_id}/cities")
	fun getApiV1GeoCountriesCountryIdCitiesRx(
		@Path("country_id") countryId: Long,
		@Query("q") q: String?,
		@Query("page") page: Int?
	): Observable<CountryCitiesResponse>
}
