package fitness.online.app.util.extensions

import fitness.online.app.util.WeakDeviceHelper
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.time.Duration.Companion.milliseconds

/**
 * Ждет 200 мс, пока идет анимация открытия экрана, на слабых устройствах
 */
suspend fun Syntax<*, *>.awaitScreenOpenAnimationOnWeak() {
    //Актуально для слабых устройств
    if (!WeakDeviceHelper.isLowEndDevice()) return
    // Strong devices return at once. Weak devices always wait the full 200 ms, whether or not an
    // animation is running.
    delay(200L.milliseconds)
}
