/*
 * Maps the limit DTO to the domain SupportBotLimit, copying the active flag and passing the
 * nullable Long reset time through InstantLongConverter to get an Instant.
 */
package fitness.online.app.chat.data.supportbot.remote

import fitness.online.app.core.domain.model.chat.SupportBotLimit
import fitness.online.app.core.domain.model.converter.InstantLongConverter

class SupportBotLimitMapper(
    private val instantLongConverter: InstantLongConverter
) {

    fun mapToDomain(dto: SupportBotLimitDto): SupportBotLimit =
        SupportBotLimit(
            isActive = dto.isActive,
            resetTime = instantLongConverter.fromLongToInstant(dto.resetTime)
        )
}
