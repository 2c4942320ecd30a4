/*
 * Holds strings for one instruction video: master, preview and five HLS variants by resolution.
 */
package fitness.online.app.feature.handbook.domain.model

data class HandbookInstructionsVideo(
    val master: String,
    val preview: String,
    val hls240: String,
    val hls360: String,
    val hls480: String,
    val hls720: String,
    val hls1080: String
)
