/*
 * Converts city and country transfer objects into domain City and Country values, copying fields
 * one to one. The list methods hand each element to the matching single-item method.
 */
package fitness.online.app.model.api.geo

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.network.legacy.geo.CityDto
import fitness.online.app.core.network.legacy.geo.CountryDto

class GeoApiMapper {

    /**
     * A null or empty input list yields an empty list, so callers never get null back.
     */
    fun mapCitiesToDomain(cities: List<CityDto>?) =
        if (cities.isNullOrEmpty()) listOf() else cities.map { mapCityToDomain(it) }

    fun mapCityToDomain(city: CityDto) =
        City(id = city.id, countryId = city.countryId, name = city.name)

    fun mapCountriesToDomain(countries: List<CountryDto>?) =
        if (countries.isNullOrEmpty()) listOf() else countries.map { mapCountryToDomain(it) }

    fun mapCountryToDomain(country: CountryDto) =
        Country(
            id = country.id,
            name = country.name,
            iso = country.iso,
            weight = country.weight
        )
}
