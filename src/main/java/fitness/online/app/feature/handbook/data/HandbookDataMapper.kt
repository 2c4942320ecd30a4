/*
 * Converts handbook network DTOs, and a few domain models, into local database entities. The class
 * has no state, and each method maps one input independently, so calls can happen in any order.
 * Type codes in the DTOs are strings that are checked against the companion constants and turned
 * into entity enums. An unknown code is logged through Timber and the method returns null, so the
 * caller can skip that record. Exercise mapping also parses comma-separated id lists, keeps a
 * video instruction only when it is complete, and falls back to stored analytics for each
 * muscle-load list that arrives empty.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.network.legacy.handbook.HandbookCategoryDto
import fitness.online.app.core.network.legacy.handbook.HandbookExerciseDto
import fitness.online.app.core.network.legacy.handbook.HandbookExerciseMuscleLoadDto
import fitness.online.app.core.network.legacy.handbook.HandbookFaqDto
import fitness.online.app.core.network.legacy.handbook.HandbookFilterTagDto
import fitness.online.app.core.network.legacy.handbook.HandbookPharmacyDto
import fitness.online.app.core.network.legacy.handbook.HandbookProductDto
import fitness.online.app.core.network.legacy.handbook.HandbookProductTagDto
import fitness.online.app.core.network.legacy.handbook.HandbookSportFoodDto
import fitness.online.app.core.network.legacy.handbook.HandbookTagDto
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsEmbeddedEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsValueEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTagType
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import timber.log.Timber

/**
 * Methods that build entities from DTOs return a nullable result only when the DTO carries a type
 * code. Methods that map domain models, or DTOs without a type code, always return an entity.
 */
class HandbookDataMapper {

    /**
     * Returns null when postType matches none of the five CATEGORY_POST_TYPE_DTO_* constants.
     * Otherwise the category is built with the parsed enum type.
     */
    fun mapToCategoryEntity(dto: HandbookCategoryDto): HandbookCategoryEntity? {
        val postType = when (dto.postType) {
            CATEGORY_POST_TYPE_DTO_EXERCISE -> HandbookCategoryPostType.EXERCISE
            CATEGORY_POST_TYPE_DTO_PHARMACY -> HandbookCategoryPostType.PHARMACY
            CATEGORY_POST_TYPE_DTO_SPORT_FOOD -> HandbookCategoryPostType.SPORT_FOOD
            CATEGORY_POST_TYPE_DTO_FAQ -> HandbookCategoryPostType.FAQ
            CATEGORY_POST_TYPE_DTO_PRODUCT -> HandbookCategoryPostType.PRODUCT
            else -> {
                // The else branch yields null instead of returning. The elvis after the when then
                // turns that null into an early return, so no entity is built without a post type.
                Timber.e("HandbookDataMapper: unsupported HandbookCategoryDto postType=" + dto.postType)
                null
            }
        } ?: return null

        // A missing weight becomes a sort weight of 1, and a missing title becomes an empty
        // string. The photo and background fields pass through unchanged, nulls included.
        return HandbookCategoryEntity(
            id = dto.id,
            parentCategoryId = dto.parentId,
            title = dto.title.orEmpty(),
            postType = postType,
            sortWeight = dto.weight ?: 1,
            photoUrl = dto.photo,
            backgroundPhotoUrl = dto.backgroundPhoto,
            backgroundPhotoMaleLight = dto.backgroundPhotoMaleLight,
            backgroundPhotoMaleDark = dto.backgroundPhotoMaleDark,
            backgroundPhotoFemaleLight = dto.backgroundPhotoFemaleLight,
            backgroundPhotoFemaleDark = dto.backgroundPhotoFemaleDark,
        )
    }

    /**
     * existingAnalytics is the analytics already held for this exercise. The pie-chart list and
     * the muscle list each fall back to it separately, and only when the matching input list is
     * empty.
     */
    fun mapToExerciseEntity(
        dto: HandbookExerciseDto,
        pieChartLoads: List<HandbookExerciseMuscleLoadDto>,
        muscleLoads: List<HandbookExerciseMuscleLoadDto>,
        existingAnalytics: HandbookExerciseAnalyticsEmbeddedEntity?,
    ): HandbookExerciseEntity? {
        // Unlike the category mapper, an unknown exercise type returns null straight from inside
        // the when. Nothing after this point runs for such an exercise.
        val exerciseType = when (dto.exerciseType) {
            EXERCISE_TYPE_DTO_CARDIO -> HandbookExerciseTypeEntity.CARDIO
            EXERCISE_TYPE_DTO_POWER -> HandbookExerciseTypeEntity.POWER
            EXERCISE_TYPE_DTO_FUNCTIONAL_REPEATS -> HandbookExerciseTypeEntity.FUNCTIONAL_REPEATS
            EXERCISE_TYPE_DTO_FUNCTIONAL_SECONDS -> HandbookExerciseTypeEntity.FUNCTIONAL_SECONDS
            else -> {
                Timber.e("HandbookDataMapper: unsupported HandbookExerciseDto exerciseType=" + dto.exerciseType)
                return null
            }
        }

        // A video instruction is kept only when both master and preview are present
        val videoEmbedded = dto.videoInstruction
            ?.takeIf { it.master != null && it.preview != null }
            ?.let {
                // The non-null assertions cannot fail, because takeIf has already required both
                // master and preview. Each missing HLS variant becomes an empty string.
                HandbookVideoEmbeddedEntity(
                    master = it.master!!,
                    preview = it.preview!!,
                    hls240 = it.hls240.orEmpty(),
                    hls360 = it.hls360.orEmpty(),
                    hls480 = it.hls480.orEmpty(),
                    hls720 = it.hls720.orEmpty(),
                    hls1080 = it.hls1080.orEmpty(),
                )
            }

        // For example, "12,15" becomes [12, 15], while null or a blank string becomes an empty
        // list. A part that is not a plain integer, such as " 15" with a space, makes toLong
        // throw, and the exception leaves this method.
        val items = dto.alternativeIds?.ifBlank { null }?.split(",")?.map { it.toLong() }.orEmpty()
        // Filter tag ids use the same comma-separated parsing, and the same failure on a
        // non-numeric part.
        val tags = dto.filterTagIds?.ifBlank { null }?.split(",")?.map { it.toLong() }.orEmpty()

        // Empty loads fall back to the analytics already stored for the exercise
        val pieChart = if (pieChartLoads.isNotEmpty()) {
            // Loads with exactly 0.0 percent are dropped. For example, loads (group 3, 40.0) and
            // (group 5, 0.0) give one value, for group 3. If every load is zero, the result is
            // empty and does not fall back to the stored analytics, because the fallback depends
            // only on the input list being empty.
            pieChartLoads.mapNotNull { load ->
                if (load.percentage == 0.0) null else HandbookExerciseAnalyticsValueEntity(load.muscleGroupId, load.percentage)
            }
        } else {
            // Used only when the server sent no pie-chart loads at all. If nothing is stored
            // either, the result is an empty list.
            existingAnalytics?.pieChart.orEmpty()
        }
        val muscles = if (muscleLoads.isNotEmpty()) {
            // Filtered by the same zero-percentage rule as the pie chart. This list can come from
            // new loads while the pie chart comes from stored analytics, or the other way round.
            muscleLoads.mapNotNull { load ->
                if (load.percentage == 0.0) null else HandbookExerciseAnalyticsValueEntity(load.muscleGroupId, load.percentage)
            }
        } else {
            existingAnalytics?.muscles.orEmpty()
        }
        // The analytics are null only when both lists ended up empty. For example, an exercise
        // with no loads and no stored analytics gets no analytics.
        val analytics = if (pieChart.isNotEmpty() || muscles.isNotEmpty()) {
            HandbookExerciseAnalyticsEmbeddedEntity(pieChart, muscles)
        } else {
            null
        }

        // Title, description, category, execution order and equipment type are copied as they are.
        // Every media URL that is missing becomes an empty string.
        return HandbookExerciseEntity(
            id = dto.id,
            title = dto.title,
            warning = dto.warning.orEmpty(),
            categoryId = dto.categoryId,
            description = dto.description,
            exerciseType = exerciseType,
            executionOrder = dto.executionOrder,
            alternativeIds = items,
            filterTagIds = tags,
            equipmentTypeId = dto.equipmentTypeId,
            photoUrl = dto.photo.orEmpty(),
            videoUrl = dto.video.orEmpty(),
            previewVideoUrl = dto.previewVideo.orEmpty(),
            watchVideoUrl = dto.watchVideo.orEmpty(),
            darkVideoUrl = dto.darkVideo.orEmpty(),
            darkPreviewVideoUrl = dto.darkPreviewVideo.orEmpty(),
            darkWatchVideoUrl = dto.darkWatchVideo.orEmpty(),
            videoInstruction = videoEmbedded,
            analytics = analytics,
        )
    }

    /**
     * FAQ DTOs carry no type code, so this mapper never returns null. descriptionHtml and both
     * photos become empty strings when missing, while warning and warningHtml keep their
     * nullability.
     */
    fun mapToFaqEntity(dto: HandbookFaqDto): HandbookFaqEntity {
        return HandbookFaqEntity(
            id = dto.id,
            title = dto.title,
            categoryId = dto.categoryId,
            description = dto.description,
            descriptionHtml = dto.descriptionHtml.orEmpty(),
            warning = dto.warning,
            warningHtml = dto.warningHtml,
            photoUrl = dto.photo.orEmpty(),
            backgroundPhotoUrl = dto.backgroundPhoto.orEmpty(),
        )
    }

    /**
     * Uses the same TAG_TYPE_DTO_* codes as mapToTagEntity, but targets the filter-tag enum. Any
     * other code is logged and gives null.
     */
    fun mapToFilterTagEntity(dto: HandbookFilterTagDto): HandbookFilterTagEntity? {
        val type = when (dto.tagType) {
            TAG_TYPE_DTO_EQUIPMENT -> HandbookFilterTagTypeEntity.EQUIPMENT
            TAG_TYPE_DTO_LOCATION -> HandbookFilterTagTypeEntity.LOCATION
            TAG_TYPE_DTO_MUSCLES -> HandbookFilterTagTypeEntity.MUSCLES
            else -> {
                Timber.e("HandbookDataMapper: unsupported HandbookFilterTagDto type=" + dto.tagType)
                return null
            }
        }

        return HandbookFilterTagEntity(
            id = dto.id,
            title = dto.title,
            type = type,
            sortWeight = dto.weight,
        )
    }

    /**
     * Because the when is an expression over a domain enum, it must cover every value. Adding a
     * value to HandbookFilterTagType therefore stops this code compiling until the new value is
     * mapped. The entity id is taken from filterTagId.
     */
    fun mapToFilterTagEntity(domain: HandbookFilterTag): HandbookFilterTagEntity {
        val type = when (domain.type) {
            HandbookFilterTagType.EQUIPMENT -> HandbookFilterTagTypeEntity.EQUIPMENT
            HandbookFilterTagType.LOCATION -> HandbookFilterTagTypeEntity.LOCATION
            HandbookFilterTagType.MUSCLES -> HandbookFilterTagTypeEntity.MUSCLES
        }

        return HandbookFilterTagEntity(
            id = domain.filterTagId,
            title = domain.title,
            type = type,
            sortWeight = domain.sortWeight,
        )
    }

    /**
     * Only the photo is normalized to an empty string. Warning and description pass through
     * unchanged.
     */
    fun mapToPharmacyEntity(dto: HandbookPharmacyDto): HandbookPharmacyEntity {
        return HandbookPharmacyEntity(
            id = dto.id,
            title = dto.title,
            warning = dto.warning,
            categoryId = dto.categoryId,
            description = dto.description,
            photoUrl = dto.photo.orEmpty(),
        )
    }

    /**
     * Every nutrient and index value goes through orZero. Title and photo become empty strings
     * when missing.
     */
    fun mapToProductEntity(dto: HandbookProductDto): HandbookProductEntity {
        return HandbookProductEntity(
            id = dto.id,
            categoryId = dto.categoryId,
            title = dto.title.orEmpty(),
            description = dto.description,
            calories = dto.calories.orZero(),
            proteins = dto.proteins.orZero(),
            cellulose = dto.cellulose.orZero(),
            carbohydrates = dto.carbohydrates.orZero(),
            cholesterol = dto.cholesterol.orZero(),
            fats = dto.fats.orZero(),
            monounsaturatedFats = dto.monounsaturatedFats.orZero(),
            saturatedFats = dto.saturatedFats.orZero(),
            transFattyAcids = dto.transFattyAcids.orZero(),
            polyunsaturatedFats = dto.polyunsaturatedFats.orZero(),
            betaCarotene = dto.betaCarotene.orZero(),
            vitaminA = dto.vitaminA.orZero(),
            vitaminB12 = dto.vitaminB12.orZero(),
            vitaminB6 = dto.vitaminB6.orZero(),
            vitaminC = dto.vitaminC.orZero(),
            vitaminD = dto.vitaminD.orZero(),
            vitaminE = dto.vitaminE.orZero(),
            riboflavin = dto.riboflavin.orZero(),
            iron = dto.iron.orZero(),
            potassium = dto.potassium.orZero(),
            calcium = dto.calcium.orZero(),
            magnesium = dto.magnesium.orZero(),
            cuprum = dto.cuprum.orZero(),
            natrium = dto.natrium.orZero(),
            phosphorus = dto.phosphorus.orZero(),
            zinc = dto.zinc.orZero(),
            glycemiaIndex = dto.glycemiaIndex.orZero(),
            densityOfCaloriesIndex = dto.densityOfCaloriesIndex.orZero(),
            inflammatoryFactor = dto.inflammatoryFactor.orZero(),
            antioxidant = dto.antioxidant.orZero(),
            photoUrl = dto.photo.orEmpty(),
            receipt = dto.receipt.takeIf { it.isNotEmpty() }.orEmpty(),
        )
    }

    /**
     * Maps a domain filter back to its stored form. The filter's type is used as the entity id,
     * and the range bounds, selected values and enabled flag are copied unchanged.
     */
    fun mapToProductFilterEntity(filter: HandbookProductFilter): HandbookProductFilterEntity {
        return HandbookProductFilterEntity(
            id = filter.type,
            minValue = filter.minValue,
            maxValue = filter.maxValue,
            valueFrom = filter.valueFrom,
            valueTo = filter.valueTo,
            isEnabled = filter.isEnabled,
        )
    }

    /**
     * Recognizes the four PRODUCT_TAG_TYPE_DTO_* codes. Any other code is logged and gives null,
     * so the caller can skip that tag.
     */
    fun mapToProductTagEntity(dto: HandbookProductTagDto): HandbookProductTagEntity? {
        val tagType = when (dto.tagType) {
            PRODUCT_TAG_TYPE_DTO_DIET -> HandbookProductTagTypeEntity.DIET
            PRODUCT_TAG_TYPE_DTO_EXCLUDE -> HandbookProductTagTypeEntity.EXCLUDE
            PRODUCT_TAG_TYPE_DTO_PREPARE -> HandbookProductTagTypeEntity.PREPARE
            PRODUCT_TAG_TYPE_DTO_CATEGORY -> HandbookProductTagTypeEntity.CATEGORY
            else -> {
                Timber.e("HandbookDataMapper: unsupported HandbookProductTagDto type=" + dto.tagType)
                return null
            }
        }

        return HandbookProductTagEntity(
            id = dto.id,
            title = dto.title,
            type = tagType,
        )
    }

    /**
     * Same field handling as the pharmacy mapper: only the photo URL is normalized to an empty
     * string.
     */
    fun mapToSportFoodEntity(dto: HandbookSportFoodDto): HandbookSportFoodEntity {
        return HandbookSportFoodEntity(
            id = dto.id,
            title = dto.title,
            warning = dto.warning,
            categoryId = dto.categoryId,
            description = dto.description,
            photoUrl = dto.photo.orEmpty(),
        )
    }

    /**
     * Shares its type codes with the filter-tag mapper but produces HandbookTagTypeEntity. The
     * sort weight is copied directly from the DTO's weight.
     */
    fun mapToTagEntity(dto: HandbookTagDto): HandbookTagEntity? {
        val tagType = when (dto.tagType) {
            TAG_TYPE_DTO_EQUIPMENT -> HandbookTagTypeEntity.EQUIPMENT
            TAG_TYPE_DTO_LOCATION -> HandbookTagTypeEntity.LOCATION
            TAG_TYPE_DTO_MUSCLES -> HandbookTagTypeEntity.MUSCLES
            else -> {
                Timber.e("HandbookDataMapper: unsupported HandbookTagEntity type=" + dto.tagType)
                return null
            }
        }

        return HandbookTagEntity(
            id = dto.id,
            title = dto.title,
            sortWeight = dto.weight,
            tagType = tagType
        )
    }

    /**
     * These are the raw type strings that the mappers compare with DTO fields. The three
     * TAG_TYPE_DTO_* values serve both tag mappers, so changing one affects both.
     */
    companion object {
        const val CATEGORY_POST_TYPE_DTO_EXERCISE = "post_exercise"
        const val CATEGORY_POST_TYPE_DTO_PHARMACY = "post_pharmacy"
        const val CATEGORY_POST_TYPE_DTO_SPORT_FOOD = "post_sport_food"
        const val CATEGORY_POST_TYPE_DTO_FAQ = "post_faq"
        const val CATEGORY_POST_TYPE_DTO_PRODUCT = "post_product"

        const val EXERCISE_TYPE_DTO_CARDIO = "cardio"
        const val EXERCISE_TYPE_DTO_POWER = "power"
        const val EXERCISE_TYPE_DTO_FUNCTIONAL_REPEATS = "functional_repeats"
        const val EXERCISE_TYPE_DTO_FUNCTIONAL_SECONDS = "functional_seconds"

        const val TAG_TYPE_DTO_EQUIPMENT = "equipment"
        const val TAG_TYPE_DTO_LOCATION = "location"
        const val TAG_TYPE_DTO_MUSCLES = "muscles"

        const val PRODUCT_TAG_TYPE_DTO_PREPARE = "prepare_type"
        const val PRODUCT_TAG_TYPE_DTO_EXCLUDE = "exclude"
        const val PRODUCT_TAG_TYPE_DTO_CATEGORY = "category_type"
        const val PRODUCT_TAG_TYPE_DTO_DIET = "diet_type"
    }
}
