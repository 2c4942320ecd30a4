package fitness.online.app.fit.data.training

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holder of the fit points recorded during a training. The points came from the fitness band,
 * which this build does not connect, so nothing is stored here yet.
 */
@Singleton
class TrainingFitRepository @Inject constructor()
