/*
 * Builds the domain FavoriteExercise from a DTO, passing the favorite id first and the post
 * exercise id second.
 */
package fitness.online.app.core.network.internal.feature.favorites

import fitness.online.app.core.domain.model.handbook.FavoriteExercise

class FavoritesApiMapper {
    fun mapToDomain(dto: FavoriteExerciseDetailsDto): FavoriteExercise = FavoriteExercise(
        dto.favoriteExerciseId,
        dto.postExerciseId,
    )
}
