/*
 * Converts legacy user records, both network User DTOs and stored Trainer objects, into domain
 * models built around UserCore. From a User, mapToDomainUserCore builds the shared core, and the
 * client and trainer variants wrap that core with their own achievement field. mapListToDomain
 * sends each User to one of those two variants by isClient. A Trainer gets its core built
 * separately from its own fields. The injected UserTypeMapper resolves the user type from the id
 * and raw type in both paths, and the class keeps no other state.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserProfile
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.network.legacy.user.UserTypeDto
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer
import fitness.online.app.model.pojo.legacy.common.user.User
import java.time.LocalDate

/**
 * Maps legacy user models to domain user models.
 */
class UsersRepositoryMapper(
    val userTypeMapper: UserTypeMapper
) {
    /*-------------------------------------------------------------------------------------------*/
    // Domain mappers

    /**
     * Performs mapping from [User] (Legacy DTO) to [UserCore]
     */
    fun mapToDomainUserCore(dto: User): UserCore {
        // Throws IllegalArgumentException when email is null. When birthday is present,
        // LocalDate.parse throws on anything that is not ISO yyyy-MM-dd: "17.05.1990" fails, while
        // "1990-05-17" parses. A null online flag becomes false, and blank about text such as "  "
        // becomes null.
        return UserCore(
            userId = dto.idLong.toLong(),
            type = userTypeMapper.toDomain(dto.idLong.toLong(), dto.type),
            status = dto.status.toDomain(),
            isOnline = dto.online ?: false,
            profile = UserProfile(
                email = dto.email ?: throw IllegalArgumentException("Email is required, but was null"),
                gender = dto.gender.toDomain(),
                firstName = dto.firstName,
                lastName = dto.lastName,
                birthday = dto.birthday?.let { LocalDate.parse(it) },
                about = dto.about?.let { about ->
                    if (about.isNotBlank()) about else null
                },
                location = dto.location,
                avatarUrl = dto.avatarUrl,
            )
        )
    }

    /**
     * Performs mapping from [List] of [User] (Legacy DTOs) to [Pair] of [List] of [ClientShort]
     * and [List] of [TrainerShort]
     */
    fun mapListToDomain(
        users: List<User>
    ): Pair<List<ClientShort>, List<TrainerShort>> {
        // Input order is kept within each list, and an empty input gives two empty lists. An
        // exception from mapToDomainUserCore for any one user aborts the whole call with no
        // partial result.
        val clients = mutableListOf<ClientShort>()
        val trainers = mutableListOf<TrainerShort>()
        users.forEach {
            // Every user not flagged as a client is mapped as a trainer.
            if (it.isClient) {
                clients.add(mapToDomainClientShort(it))
            } else {
                trainers.add(mapToDomainTrainerShort(it))
            }
        }
        return clients to trainers
    }

    /**
     * Performs mapping from [User] (Legacy DTO) to [ClientShort]
     */
    fun mapToDomainClientShort(user: User): ClientShort {
        return ClientShort(
            core = mapToDomainUserCore(user),
            clientAchievement = user.clientAchievement,
            clientFitnessClub = user.clientFitnessClub,
        )
    }

    /**
     * Performs mapping from [Trainer] (Legacy Realm POJO) to [TrainerShort]
     */
    fun mapToDomainTrainer(trainerRealm: Trainer): TrainerShort {
        val userId = trainerRealm.id
        // Unlike the User path, status is fixed to ACTIVE, email gets no null check here, and
        // about is copied as is, so blank text stays blank.
        return TrainerShort(
            core = UserCore(
                userId = userId,
                type = userTypeMapper.toDomain(userId, trainerRealm.type),
                status = UserStatus.ACTIVE,
                isOnline = trainerRealm.online ?: false,
                profile = UserProfile(
                    email = trainerRealm.email,
                    gender = trainerRealm.gender.toDomain(),
                    firstName = trainerRealm.firstName,
                    lastName = trainerRealm.lastName,
                    birthday = trainerRealm.birthday?.let { LocalDate.parse(it) },
                    about = trainerRealm.about,
                    location = trainerRealm.location,
                    avatarUrl = trainerRealm.avatarUrl,
                )
            ),
            trainerAchievements = trainerRealm.trainerAchievements,
        )
    }

    /**
     * Performs mapping from [User] (Legacy DTO) to [TrainerShort]
     */
    fun mapToDomainTrainerShort(user: User): TrainerShort {
        return TrainerShort(
            core = mapToDomainUserCore(user),
            trainerAchievements = user.trainerAchievements,
        )
    }
    /*-------------------------------------------------------------------------------------------*/

}
