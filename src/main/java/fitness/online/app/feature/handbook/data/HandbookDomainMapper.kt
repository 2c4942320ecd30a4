package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.analytics.MuscleGroupAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTagType
import fitness.online.app.feature.handbook.domain.model.HandbookInstructionsVideo
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductTag
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood

/**
 * Only the light-suffixed male and female photo fields are read here. They become the domain's
 * exercise background photos, so a change to which variant should be shown is made at this point.
 */
fun HandbookCategoryEntity.toDomain(): HandbookCategory =
    HandbookCategory(
        id = id,
        parentCategoryId = parentCategoryId,
        title = title,
        postType = postType,
        photoUrl = photoUrl,
        backgroundPhotoUrl = backgroundPhotoUrl,
        backgroundExercisePhotoMale = backgroundPhotoMaleLight,
        backgroundExercisePhotoFemale = backgroundPhotoFemaleLight,
    )

/**
 * Exercise types and video instructions go through their own mappers. A null video instruction or
 * null analytics stays null in the domain object. The entity's `equipmentTypeId` is stored as
 * `equipmentType`. Alternative and filter-tag id lists are passed through without filtering or
 * deduplication.
 */
fun HandbookExerciseEntity.toDomain(): HandbookExercise =
    HandbookExercise(
        id = id,
        title = title,
        warning = warning,
        categoryId = categoryId,
        description = description,
        exerciseType = exerciseType.toDomain(),
        executionOrder = executionOrder,
        alternativeIds = alternativeIds,
        filterTagIds = filterTagIds,
        equipmentType = equipmentTypeId,
        photoUrl = photoUrl,
        videoUrl = videoUrl,
        previewVideoUrl = previewVideoUrl,
        watchVideoUrl = watchVideoUrl,
        darkVideoUrl = darkVideoUrl,
        darkPreviewVideoUrl = darkPreviewVideoUrl,
        darkWatchVideoUrl = darkWatchVideoUrl,
        videoInstruction = videoInstruction?.toDomain(),
        muscleAnalytics = analytics?.let {
            // The inner `it` shadows the analytics `it`, so inside each `map` it refers to the
            // list element. Both lists keep their source order, and an empty list yields an empty
            // list.
            MusclesAnalytics(
                pieChart = it.pieChart.map {
                    MuscleGroupAnalytics(muscleId = it.muscleId, percentage = it.percentage)
                },
                muscles = it.muscles.map {
                    MuscleGroupAnalytics(muscleId = it.muscleId, percentage = it.percentage)
                }
            )
        },
    )

/**
 * This `when` is an expression over an enum with no `else`, so it must be exhaustive. Adding a
 * constant to the entity enum breaks compilation until a matching branch is added here.
 */
fun HandbookExerciseTypeEntity.toDomain(): HandbookExerciseType =
    when (this) {
        HandbookExerciseTypeEntity.POWER -> HandbookExerciseType.POWER
        HandbookExerciseTypeEntity.FUNCTIONAL_REPEATS -> HandbookExerciseType.FUNCTIONAL_REPEATS
        HandbookExerciseTypeEntity.FUNCTIONAL_SECONDS -> HandbookExerciseType.FUNCTIONAL_SECONDS
        HandbookExerciseTypeEntity.CARDIO -> HandbookExerciseType.CARDIO
    }

/**
 * Each rendition field, from `master` and `preview` to the HLS qualities, is copied unchanged. A
 * null field in the entity stays null in the domain object.
 */
fun HandbookVideoEmbeddedEntity.toDomain(): HandbookInstructionsVideo =
    HandbookInstructionsVideo(
        master = master,
        preview = preview,
        hls240 = hls240,
        hls360 = hls360,
        hls480 = hls480,
        hls720 = hls720,
        hls1080 = hls1080,
    )

/**
 * The plain and HTML forms of the description and warning are both kept, so callers can choose
 * which one to render.
 */
fun HandbookFaqEntity.toDomain(): HandbookFaq =
    HandbookFaq(
        id = id,
        title = title,
        categoryId = categoryId,
        description = description,
        descriptionHtml = descriptionHtml,
        warning = warning,
        warningHtml = warningHtml,
        photoUrl = photoUrl,
        backgroundPhotoUrl = backgroundPhotoUrl,
    )

/**
 * `sortWeight` is copied as is, and no sorting happens here. The tag type is converted by the enum
 * mapper below.
 */
fun HandbookFilterTagEntity.toDomain(): HandbookFilterTag =
    HandbookFilterTag(
        id = id,
        title = title,
        type = type.toDomain(),
        sortWeight = sortWeight,
    )

/**
 * Exhaustive like the exercise-type mapping, so a new entity tag type must be given a domain
 * counterpart here before the code compiles.
 */
fun HandbookFilterTagTypeEntity.toDomain(): HandbookFilterTagType =
    when (this) {
        HandbookFilterTagTypeEntity.LOCATION -> HandbookFilterTagType.LOCATION
        HandbookFilterTagTypeEntity.MUSCLES -> HandbookFilterTagType.MUSCLES
        HandbookFilterTagTypeEntity.EQUIPMENT -> HandbookFilterTagType.EQUIPMENT
    }

/**
 * A pharmacy entry is a flat copy with no nested mapping.
 */
fun HandbookPharmacyEntity.toDomain(): HandbookPharmacy =
    HandbookPharmacy(
        id = id,
        title = title,
        warning = warning,
        categoryId = categoryId,
        description = description,
        photoUrl = photoUrl,
    )

/**
 * Each nutrient value is copied under the same name. No unit conversion, rounding or defaulting
 * happens here, so values reach the domain exactly as stored.
 */
fun HandbookProductEntity.toDomain(): HandbookProduct =
    HandbookProduct(
        id = id,
        categoryId = categoryId,
        title = title,
        description = description,
        calories = calories,
        proteins = proteins,
        carbohydrates = carbohydrates,
        fats = fats,
        saturatedFats = saturatedFats,
        polyunsaturatedFats = polyunsaturatedFats,
        monounsaturatedFats = monounsaturatedFats,
        transFattyAcids = transFattyAcids,
        betaCarotene = betaCarotene,
        vitaminA = vitaminA,
        vitaminB12 = vitaminB12,
        vitaminB6 = vitaminB6,
        vitaminD = vitaminD,
        vitaminE = vitaminE,
        vitaminC = vitaminC,
        riboflavin = riboflavin,
        iron = iron,
        potassium = potassium,
        calcium = calcium,
        magnesium = magnesium,
        cuprum = cuprum,
        natrium = natrium,
        phosphorus = phosphorus,
        zinc = zinc,
        cellulose = cellulose,
        cholesterol = cholesterol,
        glycemiaIndex = glycemiaIndex,
        densityOfCaloriesIndex = densityOfCaloriesIndex,
        antioxidant = antioxidant,
        inflammatoryFactor = inflammatoryFactor,
        photoUrl = photoUrl,
    )

/**
 * The entity's `id` becomes the domain `type`. The bounds (`minValue`, `maxValue`) and the
 * selected range (`valueFrom`, `valueTo`) are passed through without checking that the selection
 * lies within the bounds.
 */
fun HandbookProductFilterEntity.toDomain(): HandbookProductFilter =
    HandbookProductFilter(
        type = id,
        minValue = minValue,
        maxValue = maxValue,
        valueFrom = valueFrom,
        valueTo = valueTo,
        isEnabled = isEnabled,
    )

/**
 * A product tag carries only its id and title into the domain.
 */
fun HandbookProductTagEntity.toDomain(): HandbookProductTag =
    HandbookProductTag(
        id = id,
        title = title,
    )

/**
 * Same flat copy as the pharmacy mapper, but into the sport food model.
 */
fun HandbookSportFoodEntity.toDomain(): HandbookSportFood =
    HandbookSportFood(
        id = id,
        title = title,
        warning = warning,
        categoryId = categoryId,
        description = description,
        photoUrl = photoUrl,
    )
