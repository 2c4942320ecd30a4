/*
 * Holds a video's master and preview strings plus one string per HLS height, from 240 to 1080.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookVideoEmbeddedEntity(
    val master: String,
    val preview: String,
    val hls240: String,
    val hls360: String,
    val hls480: String,
    val hls720: String,
    val hls1080: String,
)
