package fitness.online.app.activity.main.fragment.user.page.block_flags

/**
 * Маркированный в виде интерфейса базовый класс для side эффектов
 */
sealed interface SideEffect
