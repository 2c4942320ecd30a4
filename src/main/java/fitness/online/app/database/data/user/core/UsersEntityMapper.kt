/*
 * Converts user records between domain models and their stored entity form. Core users and
 * extended details go to entities, with extended details split into nested JSON-shaped parts for
 * body parameters, location, media and vacation. Subscription and extended-details entities come
 * back as domain models. The mapper holds no state, so its methods can be called in any order.
 */
package fitness.online.app.database.data.user.core

import fitness.online.app.core.domain.model.user.ActiveUserVacation
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserExtendedDetails
import fitness.online.app.core.domain.model.user.UserSubscriptionDetails
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.core.entities.UserActiveVacationEntityJson
import fitness.online.app.database.data.user.core.entities.UserBodyParametersEntityJson
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.core.entities.UserLocationEntityJson
import fitness.online.app.database.data.user.core.entities.UserMediaEntityJson

import java.time.LocalDate
import java.time.ZoneId

import timber.log.Timber

class UsersEntityMapper {

    /**
     * Copies user id, type, status and online flag directly and pulls email, names, gender,
     * birthday, location, about and avatar out of the nested profile, flattening them into one
     * row.
     */
    fun mapToEntity(domain: UserCore): UserCoreEntity = UserCoreEntity(
        userId = domain.userId,
        email = domain.profile.email,
        type = domain.type,
        gender = domain.profile.gender,
        firstName = domain.profile.firstName,
        lastName = domain.profile.lastName,
        birthday = domain.profile.birthday,
        location = domain.profile.location,
        status = domain.status,
        about = domain.profile.about,
        avatarUrl = domain.profile.avatarUrl,
        isOnline = domain.isOnline
    )


    /**
     * The time zone is stored by its id string. The country id is taken from the city, so when
     * city is null the stored country id is null too, and mapToDomain then restores no country
     * even if a country name was saved. Profile photos are converted one by one in list order.
     */
    fun mapToEntity(domain: UserExtendedDetails): UserExtendedDetailsEntity = UserExtendedDetailsEntity(
        userId = domain.userId,
        userUuid = domain.userUuid,
        isGuestProfile = domain.isGuestProfile,
        bodyParametersJson = UserBodyParametersEntityJson(
            weight = domain.weight,
            height = domain.height,
            supposedBirthdayDate = domain.supposedBirthday,
            everydayLoad = domain.everydayLoad,
            heightUnit = domain.heightUnit,
            weightUnit = domain.weightUnit
        ),
        forceUpdateBodyParameters = domain.forceUpdateBodyParameters,
        location = UserLocationEntityJson(
            timeZone = domain.timeZone?.id,
            cityId = domain.city?.id,
            cityName = domain.city?.name,
            countryId = domain.city?.countryId,
            countryName = domain.country?.name
        ),
        mediaJson = UserMediaEntityJson(
            profilePhotos = domain.profilePhotos.map { AssetEntityJson.fromDomain(it) }
        ),
        mobileWidgetsJson = domain.mobileWidgetsJson,
        activeVacationJson = domain.activeVacation?.let { activeVacation ->
            UserActiveVacationEntityJson(
                activeVacationId = activeVacation.vacationId,
                vacationActiveUntil = activeVacation.activeUntil,
                isVacationActive = activeVacation.isActive
            )
        }
    )

    /**
     * LocalDate.parse accepts only ISO year-month-day text and throws DateTimeParseException
     * otherwise; nothing here catches it.
     */
    fun mapToDomain(entity: UserSubscriptionEntity): UserSubscriptionDetails = UserSubscriptionDetails(
        userId = entity.userId,
        subscriptionPeriodUntil = LocalDate.parse(entity.subscriptionUntil),
        subscriptionLeftDays = entity.subscriptionLeftDays,
        purchasedSubscription = entity.run purchasedSubscription@{
            // The labelled run yields null for the whole purchased subscription as soon as source,
            // product id or expiry is null, so a partly filled purchase is dropped rather than
            // built with gaps.
            UserSubscriptionDetails.PurchasedSubscription(
                subscriptionSource = subscriptionSource ?: return@purchasedSubscription null,
                productId = productId ?: return@purchasedSubscription null,
                expiresAt = expiresAt ?: return@purchasedSubscription null
            )
        }
    )

    /**
     * An unparseable time-zone id is logged through Timber and becomes null instead of failing the
     * whole mapping. Photos are sorted by sequence before conversion, so their stored order does
     * not matter.
     */
    fun mapToDomain(entity: UserExtendedDetailsEntity): UserExtendedDetails = UserExtendedDetails(
        userId = entity.userId,
        userUuid = entity.userUuid,
        isGuestProfile = entity.isGuestProfile,
        weight = entity.bodyParametersJson.weight,
        heightUnit = entity.bodyParametersJson.heightUnit,
        height = entity.bodyParametersJson.height,
        weightUnit = entity.bodyParametersJson.weightUnit,
        forceUpdateBodyParameters = entity.forceUpdateBodyParameters,
        supposedBirthday = entity.bodyParametersJson.supposedBirthdayDate,
        everydayLoad = entity.bodyParametersJson.everydayLoad,
        timeZone = runCatching { entity.location.timeZone?.let { ZoneId.of(it) } }
            .onFailure { Timber.e(it, "Failed to parse timezone") }
            .getOrNull(),
        country = entity.run {
            // Country is built only when both id and name are present; its last two constructor
            // arguments are always 0 and null.
            Country(
                id = location.countryId ?: return@run null,
                name = location.countryName ?: return@run null,
                0,
                null
            )
        },
        city = entity.run {
            // If city id, country id or name is null, return@run makes city null instead of a
            // partial City.
            City(
                id = location.cityId ?: return@run null,
                countryId = location.countryId ?: return@run null,
                name = location.cityName ?: return@run null
            )
        },
        profilePhotos = entity.mediaJson.profilePhotos.sortedBy { it.sequence }.map { it.toDomain() },
        mobileWidgetsJson = entity.mobileWidgetsJson,
        activeVacation = entity.activeVacationJson?.let { activeVacationJson ->
            ActiveUserVacation(
                vacationId = activeVacationJson.activeVacationId,
                activeUntil = activeVacationJson.vacationActiveUntil,
                isActive = activeVacationJson.isVacationActive
            )
        }
    )
}
