/*
 * Converts the support bot limit DTO into the domain SupportBotLimit.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.domain.model.chat.SupportBotLimit
import fitness.online.app.core.domain.model.converter.InstantLongConverter

class SupportBotLimitApiMapper(
    private val instantLongConverter: InstantLongConverter
) {
    /**
     * isActive is copied unchanged, and the nullable reset time goes to the InstantLongConverter
     * as is, with no null check here.
     */
    fun mapToDomain(dto: SupportBotLimitDto): SupportBotLimit {
        return SupportBotLimit(
            isActive = dto.isActive,
            resetTime = instantLongConverter.fromLongToInstant(dto.resetTime)
        )
    }
}
