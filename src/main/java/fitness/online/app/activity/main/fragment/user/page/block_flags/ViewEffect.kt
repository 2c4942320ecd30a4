package fitness.online.app.activity.main.fragment.user.page.block_flags

/**
 * Side эффекты UI
 */
sealed interface ViewEffect : SideEffect {

	/**
	 * Отобразить ошибку
	 */
	data class ShowError(val error: Throwable) : ViewEffect

}
