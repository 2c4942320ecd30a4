package fitness.online.app.util.globalTrainingTimer

/**
 * A [WorkoutSessionTimer.Listener] that is told when the session's lifetime has expired
 * ([onLifeTimeExpired] with true) or another state change came (false). Ticks carry no lifetime
 * state and are ignored: the session record has no lifetime limit, so nothing reports an expiry yet.
 */
abstract class WorkoutSessionTimerListener : WorkoutSessionTimer.Listener {

    abstract fun onLifeTimeExpired(expired: Boolean)

    override fun onTick(active: Boolean) = Unit
}
