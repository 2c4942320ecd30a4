/*
 * Lists three handbook tag types, each with a numeric id, and finds a type by that id.
 */
package fitness.online.app.feature.handbook.data.local.entity

enum class HandbookTagTypeEntity(val typeId: Int) {
    LOCATION(1),
    MUSCLES(2),
    EQUIPMENT(3);

    companion object {
        fun fromId(typeId: Int): HandbookTagTypeEntity? {
            // Returns the first type whose id matches, or null for an id with no match, such as 4.
            return HandbookTagTypeEntity.entries.firstOrNull { it.typeId == typeId }
        }
    }
}
