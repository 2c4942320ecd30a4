package fitness.online.app.fit.data

/**
 * Outcome of asking a fit client for access: granted, refused, still waiting for the user's answer
 * (a result arrives later), or the rationale dialog must be shown first.
 */
enum class FitAuthResult {
    SUCCESS,
    FAILURE,
    WAIT_RESULT,
    SHOW_HEALTH_DIALOG_RATIONALE
}
