/*
 * Gson model of an issue category as the server sends it: numeric id plus title.
 */
package fitness.online.app.core.network.internal.feature.issues

import com.google.gson.annotations.SerializedName

class IssueCategoryDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String
)
