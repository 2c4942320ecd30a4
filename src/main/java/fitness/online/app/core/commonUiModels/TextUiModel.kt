package fitness.online.app.core.commonUiModels

/**
 * Общая UI-модель для текстовых элементов.
 *
 * @param isVisible Управляет видимостью элемента на UI
 * @param text Содержимое текста (поддерживает String и string resources). Null, если текст пока не задан.
 * @param textColor Опциональный цвет текста. Null означает "использовать цвет по умолчанию".
 */
data class TextUiModel(
    val isVisible: Boolean = true,
    val text: TextUi? = null,
    val textColor: Int? = null
) {
    /**
     * HIDDEN is a getter, so each read builds a new instance; compare it with ==, not identity.
     */
    companion object {
        /**
         * Удобный дефолт для "скрыто по умолчанию".
         */
        val HIDDEN: TextUiModel
            get() = TextUiModel(isVisible = false)
    }

}
