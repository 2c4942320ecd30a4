/*
 * Turns share-flow enum values into fixed lowercase strings and sends each report as a named event
 * with key-value parameters through the injected logger. Each when covers its whole enum, so
 * adding a new constant stops compilation until a string is mapped for it here. No state is kept
 * between calls, so the methods can be called in any order.
 */
package fitness.online.app.activity.prileTec.share.analytics

import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType
import fitness.online.app.analytics.AppAnalyticsLogger

/**
 * Аналитика шаринга результата тренировки.
 */
class WorkoutResultShareAnalytics constructor(
    private val logger: AppAnalyticsLogger
) {

    /**
     * Sends share_report_entry_clicked with entry_point naming where sharing was started, for
     * example TOOLBAR gives "toolbar".
     */
    fun reportEntryClicked(entryPoint: WorkoutResultShareEntryPoint) {
        logger.logEvent(
            "share_report_entry_clicked",
            "entry_point" to when (entryPoint) {
                WorkoutResultShareEntryPoint.TOOLBAR -> "toolbar"
                WorkoutResultShareEntryPoint.BOTTOM_BUTTON -> "bottom_button"
                WorkoutResultShareEntryPoint.SYSTEM_SCREENSHOT -> "system_screenshot"
            }
        )
    }

    /**
     * The nullable appPackage is passed to the logger as given, with no default substituted.
     */
    fun standardShareSuccess(sizeType: ShareStandardSizeType, appPackage: String?) {
        logger.logEvent(
            "share_standard_success",
            "size_type" to when (sizeType) {
                ShareStandardSizeType.RATIO_3_4 -> "ratio_3_4"
                ShareStandardSizeType.RATIO_9_16 -> "ratio_9_16"
                ShareStandardSizeType.EXPANDED -> "expanded"
            },
            "app_package" to appPackage
        )
    }

    /**
     * Sends share_selfie_success with content and size mapped separately; the selfie size mapping
     * has no EXPANDED case, unlike the standard one.
     */
    fun editorShareSuccess(
        contentType: ShareSelfieContentType,
        sizeType: ShareSelfieSizeType,
        appPackage: String?
    ) {
        logger.logEvent(
            "share_selfie_success",
            "content_type" to when (contentType) {
                ShareSelfieContentType.TYPE_1 -> "type_1"
                ShareSelfieContentType.TYPE_2 -> "type_2"
            },
            "size_type" to when (sizeType) {
                ShareSelfieSizeType.RATIO_3_4 -> "ratio_3_4"
                ShareSelfieSizeType.RATIO_9_16 -> "ratio_9_16"
            },
            "app_package" to appPackage
        )
    }
}
