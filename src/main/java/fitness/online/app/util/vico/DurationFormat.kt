package fitness.online.app.util.vico

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Duration formatting for chart labels, shared through the singleton component.
 */
@Singleton
class DurationFormat @Inject constructor()
