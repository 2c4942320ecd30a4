/*
 * Holds an abuse record read by Gson from the JSON keys named in each SerializedName. Every field
 * is nullable and defaults to null, so a missing key leaves that field null.
 */
package fitness.online.app.feature.feed.data.api.dto

import com.google.gson.annotations.SerializedName

data class AbuseDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("conversation_id")
        val convesationId: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null
)
