package fitness.online.app.util

/**
 * Drops repeated actions: an action runs only when more than [interval] ms have passed since
 * [lastActionTime], and whoever runs it stores the new time.
 */
class MultiActionFilter(val interval: Long) {

    var lastActionTime: Long = 0L
}
