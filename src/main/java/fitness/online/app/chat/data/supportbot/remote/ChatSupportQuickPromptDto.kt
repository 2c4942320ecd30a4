package fitness.online.app.chat.data.supportbot.remote

import com.google.gson.annotations.SerializedName

/**
 * Модель подсказки (кнопка быстрого ответа) помощнику
 */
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
