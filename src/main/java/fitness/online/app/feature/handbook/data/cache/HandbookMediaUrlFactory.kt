/*
 * Collects, for each handbook entity type, the set of image URLs that belongs to it, combining
 * normalized original URLs with their max-size variants. Each set is built with setOfNotNull, so
 * null fields and null transform results are dropped and equal strings collapse into one entry.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.media.glide.ImageHandbookUtils

object HandbookMediaUrlFactory {
    /**
     * Both helpers pass null straight through without calling the util.
     */
    private fun normalizeImageUrl(url: String?): String? = url?.let(UrlHelper::normalizeUrl)
    private fun getMaxImageUrl(imagePath: String?): String? = imagePath?.let(ImageHandbookUtils::getHandbookMaxImageUrl)

    /**
     * Holds up to four URLs: the background photo in two forms, plus the male and female exercise
     * backgrounds.
     */
    fun getCategoryImageUrls(category: HandbookCategory): Set<String> = setOfNotNull(
        normalizeImageUrl(category.backgroundPhotoUrl),
        getMaxImageUrl(category.backgroundPhotoUrl),
        normalizeImageUrl(category.backgroundExercisePhotoMale),
        normalizeImageUrl(category.backgroundExercisePhotoFemale),
    )

    /**
     * Exercises contribute only the max-size variant.
     */
    fun getExerciseImageUrls(exercise: HandbookExercise): Set<String> = setOfNotNull(
        getMaxImageUrl(imagePath = exercise.photoUrl),
    )

    fun getFaqImageUrls(faq: HandbookFaq): Set<String> = setOfNotNull(
        getMaxImageUrl(imagePath = faq.photoUrl),
        normalizeImageUrl(faq.backgroundPhotoUrl),
    )

    /**
     * The same photo appears in max-size and normalized form; if both come out identical, the set
     * holds one URL. Products and sport food follow the same pattern.
     */
    fun getPharmacyImageUrls(pharmacy: HandbookPharmacy): Set<String> = setOfNotNull(
        getMaxImageUrl(imagePath = pharmacy.photoUrl),
        normalizeImageUrl(pharmacy.photoUrl),
    )

    fun getProductImageUrls(product: HandbookProduct): Set<String> = setOfNotNull(
        getMaxImageUrl(imagePath = product.photoUrl),
        normalizeImageUrl(product.photoUrl),
    )

    fun getSportFoodImageUrls(sportFood: HandbookSportFood): Set<String> = setOfNotNull(
        getMaxImageUrl(imagePath = sportFood.photoUrl),
        normalizeImageUrl(sportFood.photoUrl),
    )
}
