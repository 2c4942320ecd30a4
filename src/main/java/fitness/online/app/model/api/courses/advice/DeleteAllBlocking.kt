/*
 * Runs the suspending deleteAll from non-suspending code, blocking the calling thread until it
 * returns.
 */
package fitness.online.app.model.api.courses.advice

import kotlinx.coroutines.runBlocking

fun TrainingAdviceRepository.deleteAllBlocking() {
    runBlocking {
        deleteAll()
    }
}
