/*
 * Converts between the domain Country and CountryEntity rows in both directions.
 */
package fitness.online.app.database.data.common.geo.countries

import fitness.online.app.core.domain.model.user.Country

class CountryEntityMapper {
    /**
     * position is not passed on to the domain value. Callers get their order from the DAO's sorted
     * query instead.
     */
    fun mapToDomain(entity: CountryEntity): Country {
        return Country(
            id = entity.id,
            name = entity.name,
            iso = entity.iso,
            weight = entity.weight
        )
    }

    /**
     * position comes from the caller, which passes the country's index in the saved list.
     */
    fun mapToEntity(country: Country, position: Int): CountryEntity {
        return CountryEntity(
            id = country.id,
            name = country.name,
            iso = country.iso,
            weight = country.weight,
            position = position
        )
    }
}
