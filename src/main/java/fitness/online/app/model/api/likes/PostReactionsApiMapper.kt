package fitness.online.app.model.api.likes

import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.model.pojo.legacy.common.post.PostReactionUserProfileDto

class PostReactionsApiMapper {

    /**
     * Keeps input order; empty input gives an empty list.
     */
    fun mapToDomain(dtos: List<PostReactionUserProfileDto>): List<PostReactionUserProfile> =
        dtos.map { it.toDomain() }
}
