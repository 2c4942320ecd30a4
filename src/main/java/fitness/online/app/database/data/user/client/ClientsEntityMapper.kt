/*
 * Converts between UserClientJoin, which groups the core, details, subscription and client-data
 * entities of one user, and the domain Client and ClientShort. On reads, mapToDomain needs all
 * four parts and returns null if details, subscription or client data is missing, while
 * mapToDomainShort needs only the client data. On writes, mapToEntity fills all four parts from a
 * full Client and throws unless their user ids agree. mapToNewEntity and mapToUpdatedEntity fill
 * only the core and client data and leave details and subscription null. UsersEntityMapper handles
 * the core, details and subscription parts.
 */
package fitness.online.app.database.data.user.client

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.client.joins.UserClientJoin
import fitness.online.app.database.data.user.core.UsersEntityMapper
import timber.log.Timber

class ClientsEntityMapper(private val localDataSourceMapper: UsersEntityMapper) {
	/**
	 * Маппер из joined FKs сущности БД в доменную сущность
	 */
	fun mapToDomain(join: UserClientJoin): Client? {
		// The core entity is not nullable in the join, so it is always mapped.
		val userCore = join.coreEntity.toDomain()
		val userExtendedDetails = join.detailsEntity?.let { localDataSourceMapper.mapToDomain(it) }
		// Logs a warning before the null return below, so a client dropped for missing details
		// shows up in the logs.
		if (userExtendedDetails == null) {
			Timber.w("Failed to map details entity to domain, no details")
		}
		if (userExtendedDetails == null) return null

		val userSubscriptionDetails = join.subscriptionEntity?.let { localDataSourceMapper.mapToDomain(it) }
		if (userSubscriptionDetails == null) {
			Timber.w("Failed to map subscription entity to domain, no subscription")
		}
		if (userSubscriptionDetails == null) return null

		// A missing client-data entity returns null without a log, unlike the two checks above.
		val clientData = join.clientDataEntity
		if (clientData == null) return null

		val achievements = clientData.clientAchievementPhotos.map { it.toDomain() }

		// A stored null isPersonalMessagesEnabled maps to true.
		return Client(
			core = userCore,
			extendedDetails = userExtendedDetails,
			activeCourseId = clientData.activeCourseId,
			clientAchievement = clientData.clientAchievement,
			clientFitnessClub = clientData.clientFitnessClub,
			clientTrainingSince = clientData.clientTrainingSince,
			clientOccupation = clientData.clientOccupation,
			isClientMeasurementsPublic = clientData.clientMeasurementsVisible,
			isClientWorkoutReviewEnabled = clientData.clientWorkoutReviewEnabled,
			isPersonalMessagesEnabled = clientData.isPersonalMessagesEnabled ?: true,
			clientAchievementPhotos = achievements,
			subscriptionDetails = userSubscriptionDetails
		)
	}

	/**
	 * Маппер из joined FKs сущности БД в доменную сущность сокращенного клиента
	 */
	fun mapToDomainShort(join: UserClientJoin): ClientShort? {
		// Ignores details and subscription, so this method can map joins that mapToDomain rejects.
		val userCore = join.coreEntity.toDomain()
		val clientData = join.clientDataEntity
		if (clientData == null) {
			Timber.w("Failed to map client data entity to domain, no client data")
		}
		if (clientData == null) return null

		return ClientShort(
			core = userCore,
			clientAchievement = clientData.clientAchievement,
			clientFitnessClub = clientData.clientFitnessClub
		)
	}

	/**
	 * Маппер из доменной сущности в БД
	 */
	fun mapToEntity(domain: Client): UserClientJoin {
		val coreEntity = localDataSourceMapper.mapToEntity(domain.core)
		val detailsEntity = localDataSourceMapper.mapToEntity(domain.extendedDetails)
		val clientDataEntity = with(domain) {
			UserClientDataEntity(
				userId = core.userId,
				activeCourseId = activeCourseId,
				clientAchievement = clientAchievement,
				clientFitnessClub = clientFitnessClub,
				clientTrainingSince = clientTrainingSince,
				clientOccupation = clientOccupation,
				clientMeasurementsVisible = isClientMeasurementsPublic,
				clientWorkoutReviewEnabled = isClientWorkoutReviewEnabled,
				isPersonalMessagesEnabled = isPersonalMessagesEnabled,
				clientAchievementPhotos = clientAchievementPhotos.map { AssetEntityJson.fromDomain(it) }
			)
		}
		// subscriptionPeriodUntil is stored as its toString text. A null purchasedSubscription
		// leaves subscriptionSource, productId and expiresAt null.
		val subscriptionEntity = with(domain.subscriptionDetails) {
			UserSubscriptionEntity(
				userId = domain.userId,
				subscriptionUntil = subscriptionPeriodUntil.toString(),
				subscriptionLeftDays = subscriptionLeftDays,
				subscriptionSource = purchasedSubscription?.subscriptionSource,
				productId = purchasedSubscription?.productId,
				expiresAt = purchasedSubscription?.expiresAt
			)
		}
		val coreId = coreEntity.userId
		val detailsId = detailsEntity.userId
		val clientId = clientDataEntity.userId
		val subscriptionId = subscriptionEntity.userId
		// Throws if any part's userId differs from the core's: for example, core 7 with
		// subscription 8 fails here, and nothing is returned.
		if (coreId != detailsId || coreId != clientId || coreId != subscriptionId) {
			throw IllegalArgumentException(
				"Expected to all join entity ids equal but were: \n" +
					"core = $coreId, \n" +
					"details = $detailsId, \n" +
					"client = $clientId, \n" +
					"subscription = $subscriptionId"
			)
		}

		return UserClientJoin(
			coreEntity = coreEntity,
			detailsEntity = detailsEntity,
			clientDataEntity = clientDataEntity,
			subscriptionEntity = subscriptionEntity
		)
	}

	/**
	 * Маппер из доменной сущности сокращенного клиента в новую сущность БД
	 */
	fun mapToNewEntity(domain: ClientShort): UserClientJoin {
		// Fields that ClientShort lacks get fixed defaults: no course, training start or
		// occupation, measurements and workout review off, messages on, and no photos.
		val coreEntity = localDataSourceMapper.mapToEntity(domain.core)
		val clientDataEntity = with(domain) {
			UserClientDataEntity(
				userId = core.userId,
				activeCourseId = null,
				clientAchievement = clientAchievement,
				clientFitnessClub = clientFitnessClub,
				clientTrainingSince = null,
				clientOccupation = null,
				clientMeasurementsVisible = false,
				clientWorkoutReviewEnabled = false,
				isPersonalMessagesEnabled = true,
				clientAchievementPhotos = emptyList()
			)
		}

		return UserClientJoin(
			coreEntity = coreEntity,
			detailsEntity = null,
			clientDataEntity = clientDataEntity,
			subscriptionEntity = null
		)
	}

	/**
	 * Маппер из доменной сущности короткого клиента в обновленную сущность БД
	 */
	fun mapToUpdatedEntity(domain: ClientShort, clientDataEntity: UserClientDataEntity): UserClientJoin {
		val coreEntity = localDataSourceMapper.mapToEntity(domain.core)
		val updatedClientDataEntity = with(domain) {
			// copy keeps the existing values for everything that ClientShort does not carry, such
			// as the course, photos and flags. It replaces only userId, achievement and fitness
			// club.
			clientDataEntity.copy(
				userId = core.userId,
				clientAchievement = clientAchievement,
				clientFitnessClub = clientFitnessClub
			)
		}

		// Details and subscription stay null, so only the core and client-data entities carry
		// values.
		return UserClientJoin(
			coreEntity = coreEntity,
			detailsEntity = null,
			clientDataEntity = updatedClientDataEntity,
			subscriptionEntity = null
		)
	}
}
