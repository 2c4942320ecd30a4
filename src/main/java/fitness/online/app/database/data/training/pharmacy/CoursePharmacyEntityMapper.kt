/*
 * Converts course pharmacy items between the domain model and the Room entity field by field,
 * renaming itemId to pharmacyId and handbookId to handbookPharmacyId. The list overloads map each
 * element in order, and an empty list maps to an empty list.
 */
package fitness.online.app.database.data.training.pharmacy

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem

class CoursePharmacyEntityMapper {

  fun fromDomain(domain: CourseHandbookItem.CoursePharmacy): CoursePharmacyEntity {
    return CoursePharmacyEntity(
      courseId = domain.courseId,
      pharmacyId = domain.itemId,
      handbookPharmacyId = domain.handbookId,
      comment = domain.comment,
      useDate = domain.useDate,
    )
  }

  fun fromDomain(domains: List<CourseHandbookItem.CoursePharmacy>): List<CoursePharmacyEntity> {
    return domains.map { fromDomain(it) }
  }

  fun toDomain(entity: CoursePharmacyEntity): CourseHandbookItem.CoursePharmacy {
    return CourseHandbookItem.CoursePharmacy(
      courseId = entity.courseId,
      itemId = entity.pharmacyId,
      handbookId = entity.handbookPharmacyId,
      comment = entity.comment,
      useDate = entity.useDate,
    )
  }

  fun toDomain(entities: List<CoursePharmacyEntity>): List<CourseHandbookItem.CoursePharmacy> {
    return entities.map { toDomain(it) }
  }
}
