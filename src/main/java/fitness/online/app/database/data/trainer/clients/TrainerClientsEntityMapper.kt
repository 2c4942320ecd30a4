/*
 * Converts between the stored rows and the domain layer. A joined mapping row becomes a
 * TrainerClient, a page of clients becomes ordered mapping rows, and paging state becomes a remote
 * key row or a snapshot. The class holds no state, so calls can be made in any order.
 */
package fitness.online.app.database.data.trainer.clients

import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.database.api.TrainerClientsRemoteKeySnapshot

class TrainerClientsEntityMapper {
    /**
     * Returns null when the course or invoice row is missing, so callers can drop such rows from a
     * list.
     */
    fun mapToDomainOrNull(join: TrainerClientFilterMappingFullJoin): TrainerClient? {
        // Course and invoice are required; the client part is optional.
        val courseEntity = join.courseEntity ?: return null
        val invoiceEntity = join.invoiceEntity ?: return null

        val core = join.clientCoreEntity?.toDomain()
        // A client is built only when the core row exists and converts. Achievement and fitness
        // club stay null when the client data row is missing.
        val clientShort = if (join.clientCoreEntity != null && core != null) {
            ClientShort(
                core = core,
                clientAchievement = join.clientDataEntity?.clientAchievement,
                clientFitnessClub = join.clientDataEntity?.clientFitnessClub
            )
        } else {
            null
        }

        // The course receives a null template. The invoice is converted twice, once for the course
        // and once for the client.
        return TrainerClient(
            course = courseEntity.toDomain(
                template = null,
                invoice = invoiceEntity.toDomain()
            ),
            invoice = invoiceEntity.toDomain(),
            client = clientShort
        )
    }

    fun mapToMappingEntities(
        filterKey: String,
        clients: List<TrainerClient>,
        startPosition: Long,
        insertedAtEpochMs: Long
    ): List<TrainerClientFilterMappingEntity> {
        // Positions continue from startPosition: with startPosition 40 and three clients, the rows
        // get 40, 41 and 42 and share one timestamp. The client id comes from the invoice's
        // targetClientId.
        return clients.mapIndexed { index, client ->
            TrainerClientFilterMappingEntity(
                filterKey = filterKey,
                courseId = client.course.id,
                invoiceId = client.invoice.invoiceId,
                clientId = client.invoice.targetClientId,
                position = startPosition + index,
                insertedAtEpochMs = insertedAtEpochMs
            )
        }
    }

    fun mapToRemoteKeyEntity(
        filterKey: String,
        nextBeforeId: Long?,
        endReached: Boolean,
        lastSyncedAtEpochMs: Long
    ): TrainerClientRemoteKeyEntity {
        return TrainerClientRemoteKeyEntity(
            filterKey = filterKey,
            nextBeforeId = nextBeforeId,
            endReached = endReached,
            lastSyncedAtEpochMs = lastSyncedAtEpochMs
        )
    }

    /**
     * The filter key is dropped, so the snapshot has no record of which filter it belongs to.
     */
    fun mapToSnapshot(entity: TrainerClientRemoteKeyEntity): TrainerClientsRemoteKeySnapshot {
        return TrainerClientsRemoteKeySnapshot(
            nextBeforeId = entity.nextBeforeId,
            endReached = entity.endReached,
            lastSyncedAtEpochMs = entity.lastSyncedAtEpochMs
        )
    }
}
