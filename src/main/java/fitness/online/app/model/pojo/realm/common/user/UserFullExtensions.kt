/*
 * Converts a UserV2 domain user into a UserFull Realm object. It copies the shared profile and
 * extended-detail fields first, then branches on the runtime subtype: a Client also gets client
 * fields, achievement photos and subscription data, and a Trainer gets trainer fields and
 * specializations. Nested domain values are rebuilt as Realm objects (UserCity, UserCountry,
 * Asset, TrainerSpecialization). Collections are gathered into RealmLists. Ids are converted with
 * toInt() throughout.
 */
package fitness.online.app.model.pojo.realm.common.user

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.model.pojo.realm.common.Asset

import io.realm.RealmList

@Deprecated("Do not use #UserFull. Use #UserV2 instead.")
fun UserV2.toLegacyUser(): UserFull {
    // The receiver is captured here because inside apply the bare names id, email and so on
    // resolve to the new UserFull's properties, not to the source user.
    val user = this
    return UserFull().apply {
        id = user.id.toInt()
        email = user.core.profile.email
        type = user.core.type.stringValue
        firstName = user.core.profile.firstName
        lastName = user.core.profile.lastName
        gender = user.core.profile.gender.stringValue
        birthday = user.core.profile.birthday?.toString()
        location = user.core.profile.location
        about = user.core.profile.about
        status = user.core.status.stringValue
        online = user.core.online
        avatarUrl = user.core.profile.avatarUrl
        // The avatar and its extension are cleared on purpose; only the avatar URL is carried
        // over.
        avatar = null
        avatarExt = null
        weight = user.extendedDetails.weight
        height = user.extendedDetails.height
        // A missing city or country stays null instead of producing an empty Realm object.
        city = user.extendedDetails.city?.let {
            UserCity().apply {
                id = it.id.toInt()
                name = it.cityName
                countryId = it.countryId.toInt()
            }
        }
        country = user.extendedDetails.country?.let {
            UserCountry().apply {
                id = it.id.toInt()
                name = it.countryName
            }
        }
        supposedBirthday = user.extendedDetails.supposedBirthday?.toString()
        mobileWidgets = user.extendedDetails.mobileWidgetsJson
        everydayLoad = user.extendedDetails.everydayLoad?.toInt()
        // Smart casts on the runtime type choose the role-specific block. A user that is neither
        // Client nor Trainer gets only the shared fields from this function.
        if(user is Client) {
            activeCourseId = user.activeCourseId?.toInt()
            clientAchievement = user.clientAchievement
            clientFitnessClub = user.clientFitnessClub
            clientTrainingSince = user.clientTrainingSince
            clientOccupation = user.clientOccupation
            clientMeasurementsVisible = user.measurementsVisible
            clientWorkoutReviewEnabled = user.workoutReviewEnabled
            // Each photo becomes an Asset. The list is turned into an array so it can be spread
            // into the vararg RealmList constructor.
            clientAchievementPhotos = user.clientAchievementPhotos.map {
                Asset().apply {
                    id = it.id.toInt()
                    assetId = it.assetId.toInt()
                    photo = it.photo
                    guid = it.guid
                    // This when is an exhaustive expression over the three publish statuses, so
                    // any new status must be handled here. DELETED has no Asset counterpart and is
                    // stored as DRAFT.
                    status = when(it.mediaStatus) {
                        AlternativeMediaAsset.PublishStatus.DRAFT -> Asset.StatusEnum.DRAFT
                        AlternativeMediaAsset.PublishStatus.PUBLISHED -> Asset.StatusEnum.PUBLISHED
                        AlternativeMediaAsset.PublishStatus.DELETED -> Asset.StatusEnum.DRAFT
                    }
                }
            }.toTypedArray().let { arrayOfAssets ->
                RealmList(*arrayOfAssets)
            }
            // With no purchased subscription this stays null; the source's stringValue becomes the
            // legacy type string.
            subscription = user.subscriptionDetails.purchasedSubscription?.let {
                UserSubscription().apply {
                    productId = it.productId
                    expireAt = it.expiresAt
                    type = it.subscriptionSource.stringValue
                }
            }
            // The period and remaining count are written for every client, the period as text and
            // the count as Int.
            subscriptionPeriod = user.subscriptionDetails.subscriptionPeriodUntil.toString()
            subscriptionLeft = user.subscriptionDetails.subscriptionLeft.toInt()
        } else if(user is Trainer) {
            trainerAchievements = user.trainerAchievements
            trainerSince = user.trainerSince
            trainerExperience = user.trainerExperience
            trainerEducation = user.trainerEducation
            trainerCertificates = user.trainerCertificates
            trainerAdditionalInfo = user.trainerAdditionalInfo
            // Each specialization is rebuilt as the Realm TrainerSpecialization and spread into a
            // RealmList, the same way as the achievement photos.
            trainerSpecializations = user.trainerSpecializations.map { dto ->
                fitness.online.app.model.pojo.realm.common.TrainerSpecialization().apply {
                    id = dto.id.toInt()
                    name = dto.specializationName
                }
            }.toTypedArray().let { arrayOfTrainerSpecializations ->
                RealmList(*arrayOfTrainerSpecializations)
            }
        }
    }
}
