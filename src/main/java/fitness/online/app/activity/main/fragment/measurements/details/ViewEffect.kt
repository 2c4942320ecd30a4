package fitness.online.app.activity.main.fragment.measurements.details

/**
 * Эффект для представления View (всплывающие сообщения, оповещения и т.п.)
 */
internal interface ViewEffect {
    /**
     * Отобразить диалог удаления последнего измерения
     */
    data object ShowDialogRemoveLastMeasurement : SideEffect

    /**
     * Показать ошибку
     *
     * @param error ошибка
     */
    data class ShowError(val error: Throwable) : SideEffect
}
