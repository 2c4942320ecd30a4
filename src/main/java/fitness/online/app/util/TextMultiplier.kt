package fitness.online.app.util

/**
 * Scale of the text on the handbook detail screens. The text-size button steps through [STEPS]
 * and starts again at the first; the choice is shared by all screens while the app runs.
 */
class TextMultiplier {

    /**
     * The current scale, 1 for normal text.
     */
    val multiplier: Float
        get() = STEPS[currentIndex]

    fun textSize(): Float = multiplier

    fun getCurrent(): Float = multiplier

    /**
     * Moves to the next scale (after the largest comes the first) and returns it.
     */
    fun next(): Float {
        synchronized(TextMultiplier::class.java) {
            currentIndex = (currentIndex + 1) % STEPS.size
            return STEPS[currentIndex]
        }
    }

    fun increase(): Float = next()

    fun getNext(): Float = next()

    companion object {
        private val STEPS = floatArrayOf(1f, 1.25f, 1.5f)

        @Volatile
        private var currentIndex = 0
    }
}
