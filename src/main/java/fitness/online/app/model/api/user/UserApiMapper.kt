/*
 * Turns user payloads from the API into domain users. UserShortResponse becomes a ClientShort or
 * TrainerShort, UserV2Dto becomes a full Client or Trainer, and a placeholder Client can be built
 * for a deleted account. Each mapping first builds a shared UserCore, then picks the subtype and
 * fills the type-specific fields. The domain type comes from UserTypeMapper, countries and cities
 * from GeoApiMapper, photo assets from AlternativeAssetDtoMapper, and the deleted user's name from
 * string resources. A malformed timezone or an incomplete trainer specialization is logged and
 * dropped rather than failing the mapping.
 */
package fitness.online.app.model.api.user

import fitness.online.app.R
import fitness.online.app.core.domain.model.AppSubscriptionSource
import fitness.online.app.core.domain.model.user.ActiveUserVacation
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserExtendedDetails
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserProfile
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserSubscriptionDetails
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.network.legacy.user.UserTypeDto
import fitness.online.app.core.network.legacy.user.UserV2Dto
import fitness.online.app.data.repository.users.UserTypeMapper
import fitness.online.app.model.api.geo.GeoApiMapper
import fitness.online.app.util.ResourcesFacade
import timber.log.Timber
import java.time.LocalDate
import java.time.ZoneId
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Contains all needed functionality to map user data class
 */
class UserApiMapper(
    private val resources: ResourcesFacade,
    private val userTypeMapper: UserTypeMapper,
    private val geoApiMapper: GeoApiMapper,
    private val alternativeAssetDtoMapper: AlternativeAssetDtoMapper
) {
    /**
     * Returns Deleted User
     */
    fun mapToDomainDeletedUser(userId: Long): UserV2 = Client(
        core = UserCore(
            userId = userId,
            type = UserType.CLIENT,
            status = UserStatus.DELETED,
            isOnline = false,
            profile = UserProfile(
                email = "",
                gender = UserGender.NA,
                firstName = resources.getString(R.string.user_deleted),
                lastName = null,
                birthday = null,
                about = null,
                location = null,
                avatarUrl = null
            )
        ),
        extendedDetails = UserExtendedDetails(
            userId = userId,
            userUuid = null,
            isGuestProfile = false,
            weight = null,
            weightUnit = UserWeightUnit.KILOGRAMS,
            height = null,
            heightUnit = UserHeightUnit.CENTIMETERS,
            forceUpdateBodyParameters = false,
            supposedBirthday = null,
            everydayLoad = null,
            timeZone = null,
            country = null,
            city = null,
            profilePhotos = emptyList(),
            mobileWidgetsJson = null,
            activeVacation = null
        ),
        activeCourseId = null,
        clientAchievement = null,
        clientFitnessClub = null,
        clientTrainingSince = null,
        clientOccupation = null,
        isClientMeasurementsPublic = false,
        isClientWorkoutReviewEnabled = false,
        isPersonalMessagesEnabled = true,
        clientAchievementPhotos = emptyList(),
        subscriptionDetails = UserSubscriptionDetails(
            userId = userId,
            subscriptionPeriodUntil = LocalDate.now(),
            subscriptionLeftDays = 0,
            purchasedSubscription = null
        )
    )

    /**
     * Maps [UserShortResponse] dto received from API server to domain UserShort
     */
    fun mapToDomainShort(userDto: UserShortResponse): UserShort {
        // A null status becomes ACTIVE and a null gender becomes NA. The birthday string goes
        // through LocalDate.parse, which expects ISO form, so "1990-05-17" becomes that date. A
        // malformed birthday throws DateTimeParseException out of this method instead of being
        // logged and dropped like a bad timezone.
        val core = UserCore(
            userId = userDto.id,
            type = userTypeMapper.toDomain(userDto.id, userDto.type),
            status = userDto.status?.toDomain() ?: UserStatus.ACTIVE,
            isOnline = userDto.isOnline,
            profile = UserProfile(
                email = userDto.email.orEmpty(),
                gender = userDto.gender?.toDomain() ?: UserGender.NA,
                firstName = userDto.firstName,
                lastName = userDto.lastName,
                birthday = userDto.birthday?.let { LocalDate.parse(it) },
                about = userDto.about,
                location = userDto.location,
                avatarUrl = userDto.avatarUrl
            )
        )

        // The subtype comes from the raw DTO type, not from core.type. Only UserTypeDto.CLIENT
        // yields ClientShort; any other value, including a null type, yields TrainerShort.
        return if (userDto.type == UserTypeDto.CLIENT) {
            ClientShort(
                core = core,
                clientAchievement = userDto.clientAchievement,
                clientFitnessClub = userDto.clientFitnessClub
            )
        } else {
            TrainerShort(
                core = core,
                trainerAchievements = userDto.trainerAchievements
            )
        }
    }

    /**
     * Maps list of [UserShortResponse] dto received from API server to domain UserShort
     */
    fun mapToDomainShort(users: List<UserShortResponse>): List<UserShort> {
        // Elements are mapped one by one in list order, and an empty list gives an empty list. An
        // exception from any single element, such as an unparseable birthday, aborts the whole
        // call.
        return users.map(::mapToDomainShort)
    }

    /**
     * Maps [UserV2Dto] dto received from API server to domain UserV2
     */
    @OptIn(ExperimentalUuidApi::class)
    fun mapToDomainV2(dto: UserV2Dto): UserV2 {
        // Unlike the short mapping, status has no ACTIVE fallback here, email is taken as is, and
        // birthday is used without parsing.
        val core = UserCore(
            userId = dto.id,
            type = userTypeMapper.toDomain(dto.id, dto.type),
            status = dto.status.toDomain(),
            isOnline = dto.isOnline,
            profile = UserProfile(
                email = dto.email,
                gender = dto.gender?.toDomain() ?: UserGender.NA,
                firstName = dto.firstName,
                lastName = dto.lastName,
                birthday = dto.birthday,
                about = dto.about,
                location = dto.location,
                avatarUrl = dto.avatarUrl
            )
        )

        // userUuid goes through Uuid.parseHex, which accepts only 32 hex digits without dashes and
        // throws IllegalArgumentException otherwise; that error is not caught here. A null photos
        // list counts as empty, and assets the asset mapper returns as null are dropped.
        // activeVacation exists only when both activeVacationId and vacationActiveUntil are
        // present, because return@let null makes the let yield null. So id 5 with no end date
        // gives no vacation, while a null isVacationActive reads as false.
        val extendedDetails = UserExtendedDetails(
            userId = dto.id,
            userUuid = dto.userUuid?.let { Uuid.parseHex(it) },
            isGuestProfile = dto.isGuestProfile,
            weight = dto.weight,
            weightUnit = dto.weightUnit,
            height = dto.height,
            heightUnit = dto.heightUnit,
            forceUpdateBodyParameters = dto.needUpdateParameters,
            supposedBirthday = dto.supposedBirthday,
            everydayLoad = dto.everydayLoad,
            timeZone = runCatching {
                // ZoneId.of accepts region ids or offsets such as "UTC" or "+03:00". An unknown or
                // malformed id throws, and runCatching turns that into a null timeZone so one bad
                // field does not fail the whole user. A null timezone yields null without a log.
                dto.timezone?.let { ZoneId.of(it) }
            }.onFailure {
                Timber.e(it, "Failed to parse timezone: ${dto.timezone}")
            }.getOrNull(),
            country = dto.country?.let { geoApiMapper.mapCountryToDomain(it) },
            city = dto.city?.let { geoApiMapper.mapCityToDomain(it) },
            profilePhotos = dto.photos.orEmpty().mapNotNull { alternativeAssetDtoMapper.toDomain(it) },
            mobileWidgetsJson = dto.mobileWidgets,
            activeVacation = dto.activeVacationId?.let { vacationId ->
                ActiveUserVacation(
                    vacationId = vacationId,
                    isActive = dto.isVacationActive ?: false,
                    activeUntil = dto.vacationActiveUntil ?: return@let null
                )
            }
        )

        // Here the subtype follows core.isTrainer on the core built above, whereas
        // mapToDomainShort branches on the raw DTO type. Only the chosen branch's type-specific
        // DTO fields are read.
        return when (core.isTrainer) {
            false -> {
                // Personal messages count as enabled unless isDenyIncomingMessages is exactly
                // true, so null and false both give true. A null achievement photo list becomes
                // empty.
                Client(
                    core = core,
                    extendedDetails = extendedDetails,
                    activeCourseId = dto.activeCourseId,
                    clientAchievement = dto.clientAchievement,
                    clientFitnessClub = dto.clientFitnessClub,
                    clientTrainingSince = dto.clientTrainingSince,
                    clientOccupation = dto.clientOccupation,
                    isClientMeasurementsPublic = dto.clientMeasurementsVisible,
                    isClientWorkoutReviewEnabled = dto.clientWorkoutReviewEnabled,
                    isPersonalMessagesEnabled = dto.isDenyIncomingMessages != true,
                    clientAchievementPhotos = dto
                        .clientAchievementPhotos
                        .orEmpty()
                        .mapNotNull(alternativeAssetDtoMapper::toDomain),
                    subscriptionDetails = UserSubscriptionDetails(
                        userId = dto.id,
                        subscriptionPeriodUntil = dto.subscriptionPeriod,
                        subscriptionLeftDays = dto.subscriptionLeft,
                        purchasedSubscription = dto.subscription?.let {
                            // A purchased subscription is attached only when the DTO carries a
                            // subscription object. Otherwise purchasedSubscription stays null,
                            // while the period and days left are still copied.
                            UserSubscriptionDetails.PurchasedSubscription(
                                subscriptionSource = AppSubscriptionSource.fromValue(it.type),
                                productId = it.productId,
                                expiresAt = it.expireAt
                            )
                        }
                    )
                )
            }

            true -> {
                Trainer(
                    core = core,
                    extendedDetails = extendedDetails,
                    trainerSince = dto.trainerSince,
                    trainerAchievements = dto.trainerAchievements,
                    trainerExperience = dto.trainerExperience,
                    trainerEducation = dto.trainerEducation,
                    trainerCertificates = dto.trainerCertificates,
                    trainerAdditionalInfo = dto.trainerAdditionalInfo,
                    trainerSpecializations = buildList {
                        // A null specialization list gives an empty list. An entry is kept only
                        // when both id and name are present, and each missing field is logged.
                        // Example: entries (1, Yoga), (null, Boxing) and (2, null) produce just
                        // Yoga, with one id warning and one name warning.
                        dto.trainerSpecializations.orEmpty().forEach {
                            if (it.id == null) {
                                Timber.w("Id for trainer specialization should not be null")
                            }
                            // The name is checked only inside the id branch, so an entry missing
                            // both fields logs only the id warning.
                            val newSpecialization = it.id?.let { id ->
                                if (it.name == null) {
                                    Timber.w("Name for trainer specialization should not be null")
                                }
                                it.name?.let { name ->
                                    TrainerSpecialization(
                                        id = id,
                                        name = name
                                    )
                                }
                            }
                            // Null results are skipped, and kept specializations stay in input
                            // order.
                            newSpecialization?.let(::add)
                        }
                    }
                )
            }
        }
    }
}
