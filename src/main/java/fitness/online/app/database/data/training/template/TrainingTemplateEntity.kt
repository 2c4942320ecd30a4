package fitness.online.app.database.data.training.template

import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.user.UserGender
import java.time.Instant

data class TrainingTemplateEntity(
    val id: Long,
    val groupId: Long,
    val title: String,
    val description: String,
    val length: Int,
    val weight: Int,
    val type: String,
    val trainingLocation: String,
    val inAppId: String?,
    val createdAt: Instant,
    val updatedAt: Instant?,
    val photo: String?,
    val author: String?,
    val level: TemplateDifficultyLevel,
    val nextLevelTrainingId: Long?,
    val gender: UserGender,
    val withEquipment: Boolean,
    val frequencyType: String?,
    val categories: List<String>,
    val contents: List<String>
) {

    /**
     * Builds the domain object by passing each field as a named argument, so argument order does
     * not matter. The entity's level is passed as trainingLevel; every other name stays the same.
     */
    fun toDomain(): TrainingTemplate = TrainingTemplate(
        id = id,
        groupId = groupId,
        title = title,
        description = description,
        length = length,
        weight = weight,
        type = type,
        trainingLocation = trainingLocation,
        inAppId = inAppId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        photo = photo,
        author = author,
        trainingLevel = level,
        nextLevelTrainingId = nextLevelTrainingId,
        gender = gender,
        withEquipment = withEquipment,
        frequencyType = frequencyType,
        categories = categories,
        contents = contents
    )

    companion object {

        // Names the id column "template_id" rather than "id". Because it is const, it is a
        // compile-time string and can be embedded in annotation arguments or query text.
        const val COLUMN_ID = "template_id"

        fun fromDomain(domain: TrainingTemplate): TrainingTemplateEntity {
            return TrainingTemplateEntity(
                id = domain.id,
                groupId = domain.groupId,
                title = domain.title,
                description = domain.description,
                length = domain.length,
                weight = domain.weight,
                type = domain.type,
                trainingLocation = domain.trainingLocation,
                inAppId = domain.inAppId,
                createdAt = domain.createdAt,
                updatedAt = domain.updatedAt,
                photo = domain.photo,
                author = domain.author,
                level = domain.trainingLevel,
                nextLevelTrainingId = domain.nextLevelTrainingId,
                gender = domain.gender,
                withEquipment = domain.withEquipment,
                frequencyType = domain.frequencyType,
                categories = domain.categories,
                contents = domain.contents
            )
        }
    }
}
