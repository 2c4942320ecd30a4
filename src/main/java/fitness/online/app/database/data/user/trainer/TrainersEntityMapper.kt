/*
 * Maps between the trainer join and the Trainer and TrainerShort domain models. The join holds a
 * core user row, an optional extended details row and an optional trainer data row, and
 * UsersEntityMapper handles the core and details parts. Reading a full Trainer needs both optional
 * rows and yields null, with a warning logged, when either is missing. The short form needs only
 * trainer data. Every write sets the trainer data userId from domain.core.userId.
 */
package fitness.online.app.database.data.user.trainer

import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.TrainerShort
import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserExtendedDetails
import fitness.online.app.database.data.user.core.UsersEntityMapper
import fitness.online.app.database.data.user.trainer.entities.TrainerSpecializationEntityJson
import fitness.online.app.database.data.user.trainer.entities.TrainerSpecializationEntityList
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.user.trainer.joins.UserTrainerJoin
import timber.log.Timber

class TrainersEntityMapper(
    private val localDataSourceMapper: UsersEntityMapper,
) {

    /**
     * If detailsEntity is null, the warning is logged and null is returned without checking
     * trainer data. For example, details present but trainerData null also returns null, after the
     * second warning.
     */
    fun mapToDomain(join: UserTrainerJoin): Trainer? {
        val core: UserCore = join.coreEntity.toDomain()
        val details: UserExtendedDetails? = join.detailsEntity?.let(localDataSourceMapper::mapToDomain)
        if (details == null) {
            Timber.w("Failed to map details entity to domain, no details")
        }
        return if (details != null) {
            val trainerData = join.trainerData
            if (trainerData == null) {
                Timber.w("Failed to map trainer data entity to domain, no trainer data")
                null
            } else {
                // Arguments are positional, so their order must match the Trainer constructor.
                // Each stored specialization becomes an id and name pair, and an empty stored list
                // gives an empty list.
                Trainer(core, details, trainerData.trainerSince, trainerData.trainerAchievements,
                    trainerData.trainerExperience, trainerData.trainerEducation, trainerData.trainerCertificates,
                    trainerData.trainerAdditionalInfo, trainerData.trainerSpecialization.list.map {
                        TrainerSpecialization(it.specializationId, it.specializationName)
                    })
            }
        } else {
            null
        }
    }

    /**
     * Ignores detailsEntity entirely, so a join without details still yields a TrainerShort.
     * Unlike mapToDomain, a missing trainer data row returns null without logging.
     */
    fun mapToShortDomain(join: UserTrainerJoin): TrainerShort? {
        val core: UserCore = join.coreEntity.toDomain()
        val trainerData: UserV2TrainerDataEntity? = join.trainerData
        if (trainerData == null) {
            return null
        } else {
            return TrainerShort(core, trainerData.trainerAchievements)
        }
    }

    /**
     * Copies the existing trainer data row and changes only userId and achievements, so updating
     * from a TrainerShort keeps stored experience, education, certificates and specializations.
     * detailsEntity is left null.
     */
    fun mapToUpdatedEntity(domain: TrainerShort, trainerDataEntity: UserV2TrainerDataEntity): UserTrainerJoin {
        val core = localDataSourceMapper.mapToEntity(domain.core)
        val coreUserId = domain.core.userId
        val trainerAchievements = domain.trainerAchievements

        val trainerData = trainerDataEntity.copy(
            userId = coreUserId,
            trainerAchievements = trainerAchievements,
        )
        return UserTrainerJoin(coreEntity = core, detailsEntity = null, trainerData = trainerData)
    }

    /**
     * Used when no trainer data row exists yet. Only achievements are known, so every other field
     * is null and specializations is an empty list rather than null. detailsEntity is left null.
     */
    fun mapToNewEntity(domain: TrainerShort): UserTrainerJoin {
        val core = localDataSourceMapper.mapToEntity(domain.core)
        val coreUserId = domain.core.userId
        val trainerAchievements = domain.trainerAchievements

        val trainerData = UserV2TrainerDataEntity(
            userId = coreUserId,
            trainerSince = null,
            trainerAchievements = trainerAchievements,
            trainerExperience = null,
            trainerEducation = null,
            trainerCertificates = null,
            trainerAdditionalInfo = null,
            trainerSpecialization = TrainerSpecializationEntityList(emptyList())
        )
        return UserTrainerJoin(coreEntity = core, detailsEntity = null, trainerData = trainerData)
    }

    fun mapToEntity(domain: Trainer): UserTrainerJoin {
        val core = localDataSourceMapper.mapToEntity(domain.core)
        val details = localDataSourceMapper.mapToEntity(domain.extendedDetails)
        val coreUserId = domain.core.userId
        val trainerSince = domain.trainerSince
        val trainerAchievements = domain.trainerAchievements
        val trainerExperience = domain.trainerExperience
        val trainerEducation = domain.trainerEducation
        val trainerCertificates = domain.trainerCertificates
        val trainerAdditionalInfo = domain.trainerAdditionalInfo
        val trainerSpecializations = domain.trainerSpecializations
        val trainerDataUserId = coreUserId

        val trainerData = UserV2TrainerDataEntity(
            userId = trainerDataUserId,
            trainerSince = trainerSince,
            trainerAchievements = trainerAchievements,
            trainerExperience = trainerExperience,
            trainerEducation = trainerEducation,
            trainerCertificates = trainerCertificates,
            trainerAdditionalInfo = trainerAdditionalInfo,
            trainerSpecialization = trainerSpecializations.map {
                // Each specialization is wrapped as its JSON entity, then the whole list is
                // wrapped in TrainerSpecializationEntityList, the type the row's
                // trainerSpecialization field takes.
                TrainerSpecializationEntityJson(it.id, it.name)
            }.let(::TrainerSpecializationEntityList)
        )
        // trainerData's id comes from domain.core.userId, while core and details ids come from
        // their own mappings. For example, core 5, details 7 and trainer 5 throws
        // IllegalArgumentException, and its message lists all three ids.
        require(core.userId == details.userId && core.userId == trainerData.userId) {
            buildString {
                append("Expected to all join entity ids equal but were: \n")
                append("core = ${core.userId}, ")
                append("\n")
                append("details = ${details.userId}, ")
                append("\n")
                append("trainer = ${trainerData.userId}, ")
                append("\n")
            }
        }
        return UserTrainerJoin(coreEntity = core, detailsEntity = details, trainerData = trainerData)
    }
}
