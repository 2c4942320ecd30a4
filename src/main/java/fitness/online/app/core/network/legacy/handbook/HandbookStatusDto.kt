package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Publication status of a handbook entry. Only published entries are saved from the handbook;
 * Gson reads an unknown status as null, which never equals [Published].
 */
enum class HandbookStatusDto {

    @SerializedName("published")
    Published,

    @SerializedName("draft")
    Draft
}
