/*
 * Three kinds of filter tag: location, muscles and equipment.
 */
package fitness.online.app.feature.handbook.domain.model

enum class HandbookFilterTagType {
    LOCATION,
    MUSCLES,
    EQUIPMENT,
}
