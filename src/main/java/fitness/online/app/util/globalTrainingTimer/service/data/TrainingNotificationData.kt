/*
 * Holds what a training notification shows: texts, an optional logo and progress.
 */
package fitness.online.app.util.globalTrainingTimer.service.data

import android.graphics.Bitmap

data class TrainingNotificationData(
    val title: String?,
    val summary: String?,
    val logo: Bitmap?,
    val progress: Int
)
