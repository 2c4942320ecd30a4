/*
 * Converts training template groups and templates from transfer objects into domain values. Groups
 * are mapped and then ordered. Templates copy most fields directly, while timestamps are parsed
 * through the injected InstantStringConverter and level and gender go through their domain
 * lookups.
 */
package fitness.online.app.model.api.template

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingTemplateDto
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingTemplateGroupDto

class TemplatesApiMapper(private val instantStringConverter: InstantStringConverter) {

    /**
     * Groups are sorted by weight ascending, with id breaking ties, so equal weights still come
     * out in a fixed order.
     */
    fun mapGroupsToDomain(dtos: List<TrainingTemplateGroupDto>) = dtos.map {
        TrainingTemplateGroup(
            it.id,
            it.weight,
            it.name,
            it.photo
        )
    }.sortedWith(compareBy(TrainingTemplateGroup::weight, TrainingTemplateGroup::id))

    /**
     * Throws IllegalArgumentException when createdAt does not parse to an instant, while updatedAt
     * may stay null. For inAppId, "a.b.plan" gives "plan", and "a.b." gives "b" because trailing
     * empty parts are dropped first.
     */
    fun mapToDomain(template: TrainingTemplateDto) = TrainingTemplate(
        id = template.id,
        groupId = template.groupId,
        title = template.title,
        description = template.description,
        length = template.length,
        weight = template.weight,
        type = template.type,
        trainingLocation = template.trainingLocation,
        // last dot-separated part of the id, or the id itself when there is none
        inAppId = template.inAppId?.let { inAppId -> inAppId.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().lastOrNull() ?: inAppId },
        createdAt = requireNotNull(instantStringConverter.fromStringToInstant(template.createdAt)) { "createdAt must be not null! Input: ${template.createdAt}" },
        updatedAt = instantStringConverter.fromStringToInstant(template.updatedAt),
        photo = template.photo,
        author = template.author,
        trainingLevel = TemplateDifficultyLevel.fromValue(template.trainingLevel),
        nextLevelTrainingId = template.nextLevelTrainingId,
        gender = UserGender.fromValue(template.gender),
        withEquipment = template.withEquipment,
        frequencyType = template.frequencyType,
        categories = template.categories,
        contents = template.contents
    )

    /**
     * Keeps input order without sorting, unlike the group list; one unparsable createdAt fails the
     * whole list.
     */
    fun mapToDomain(templates: List<TrainingTemplateDto>) = templates.map { mapToDomain(it) }
}
