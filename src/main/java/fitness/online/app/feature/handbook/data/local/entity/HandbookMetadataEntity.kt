/*
 * Holds one metadata entry as a string key and string value.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookMetadataEntity(
    val key: String,
    val value: String,
)
