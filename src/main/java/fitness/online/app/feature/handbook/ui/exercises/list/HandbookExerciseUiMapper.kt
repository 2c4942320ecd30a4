/*
 * Converts handbook domain models into list adapter items. Categories become background cards
 * whose image depends on the active user's gender. User exercises become rows carrying the current
 * search query and selection state.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookUserExercise
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseSelectState

class HandbookExerciseUiMapper {
    fun mapToCategoryListItem(
        category: HandbookCategory,
        activeUserGender: UserGender,
    ): HandbookBackgroundDelegateItem {
        // Throws IllegalArgumentException when the category lacks a generic background photo. This
        // check runs first, so it throws even if a gender-specific photo exists.
        val backgroundPhotoUrl = requireNotNull(category.backgroundPhotoUrl) {
            "Expected to have a background photo url for category ${category.id}"
        }
        return HandbookBackgroundDelegateItem(
            id = category.id,
            title = category.title,
            imageUrl = when (activeUserGender) {
                // NA uses the male photo. If the chosen gendered photo is null, the generic URL is
                // used instead; for example, a female user with no female photo gets
                // backgroundPhotoUrl.
                UserGender.MALE, UserGender.NA -> category.backgroundExercisePhotoMale
                UserGender.FEMALE -> category.backgroundExercisePhotoFemale
            } ?: backgroundPhotoUrl,
        )
    }

    fun mapToExerciseListItem(
        userExercise: HandbookUserExercise,
        selectState: HandbookExerciseSelectState,
        searchQuery: String,
    ) = userExercise.run {
        // Id, name and image come from the wrapped exercise, while isFavorite comes from the user
        // exercise itself.
        HandbookExerciseDelegateItem(
            id = exercise.id,
            name = exercise.title,
            imageUrl = exercise.photoUrl,
            searchQuery = searchQuery,
            isFavorite = isFavorite,
            selectState = selectState
        )
    }
}
