package fitness.online.app.view.progressBar

/**
 * One request to show progress. Each show gives a new entry, and only that entry hides it again.
 */
class ProgressBarEntry(val blockTouch: Boolean)
