/*
 * Gson request body for editing a post, carrying its text, attached media ids and whether dislikes
 * are permitted.
 */
package fitness.online.app.model.api.feed

import com.google.gson.annotations.SerializedName

class PatchPostDto(
    @SerializedName("body")
    val body: String?,
    @SerializedName("media_ids")
    val mediaIds: List<Int>?,
    @SerializedName("permitted_dislike")
    private val dislikes: Boolean
) {

    fun getDislikes() = dislikes

}
