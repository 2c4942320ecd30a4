package fitness.online.app.mvp

/**
 * Marker for anything a presenter can drive: activities, fragments and their contracts' views.
 */
interface MvpView
