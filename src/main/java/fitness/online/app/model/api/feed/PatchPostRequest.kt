/*
 * Nests the edit payload under a top-level "post" key when Gson serializes it.
 */
package fitness.online.app.model.api.feed

import com.google.gson.annotations.SerializedName

class PatchPostRequest(
    @SerializedName("post")
    val post: PatchPostDto
)
