/*
 * Lists the tag kinds, each tied to a fixed integer id.
 */
package fitness.online.app.feature.handbook.data.local.entity

enum class HandbookProductTagTypeEntity(val typeId: Int) {
    CATEGORY(1),
    DIET(2),
    EXCLUDE(3),
    PREPARE(4);

    companion object {
        /**
         * Returns null for any id that has no matching entry, for example fromId(5).
         */
        fun fromId(typeId: Int): HandbookProductTagTypeEntity? =
            HandbookProductTagTypeEntity.entries.firstOrNull { it.typeId == typeId }
    }
}
