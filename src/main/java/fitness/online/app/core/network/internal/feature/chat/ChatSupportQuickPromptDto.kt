/*
 * Gson model of one quick prompt, where id and text are declared non-null and both flags may be
 * absent.
 */
package fitness.online.app.core.network.internal.feature.chat

import com.google.gson.annotations.SerializedName

class ChatSupportQuickPromptDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("special")
    val isSpecial: Boolean?,
    @SerializedName("another_question")
    val isAnotherQuestion: Boolean?,
)
