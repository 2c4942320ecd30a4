package fitness.online.app.core.domain.model.training.day.exercise

import kotlin.time.Duration.Companion.seconds

/**
 * NoRest always reports -1, so a stored 0 reads back as -1.
 */
sealed class ExerciseRestTime(
    open val restTimeSec: Int
) {
    companion object {
        /**
         * @return [RestIsSet] возвращает на "null" (120 секунд) и на любые значения, кроме 0 и -1.
         * Return [NoRest] на 0 и -1
         */
        fun fromSecs(restTimeSec: Int?): ExerciseRestTime {
            return when (restTimeSec) {
                // A missing value means the 120-second default, not "no rest".
                null -> RestIsSet(120)
                0, -1 -> NoRest
                else -> RestIsSet(restTimeSec)
            }
        }
    }

    data object NoRest : ExerciseRestTime(-1)

    data class RestIsSet(
        override val restTimeSec: Int
    ) : ExerciseRestTime(restTimeSec) {

        /**
         * Значение переводится в Duration, результат не сохраняется
         */
        init {
            restTimeSec.seconds
        }
    }
}
