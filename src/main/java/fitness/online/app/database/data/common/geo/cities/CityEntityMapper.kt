/*
 * Converts between city rows and domain cities. Position lives only on the row, so it is dropped
 * going to the domain and must be supplied by the caller going back.
 */
package fitness.online.app.database.data.common.geo.cities

import fitness.online.app.core.domain.model.user.City

internal class CityEntityMapper {

    fun mapToDomain(entity: CityEntity): City = City(
        id = entity.id,
        countryId = entity.countryId,
        name = entity.name,
    )

    fun mapToEntity(city: City, position: Int): CityEntity = CityEntity(
        id = city.id,
        countryId = city.countryId,
        name = city.name,
        position = position,
    )
}
