/*
 * Groups a course's share details, with optional image and template data.
 */
package fitness.online.app.activity.prileTec.share

import fitness.online.app.core.commonUiModels.ImageUi

data class ShareResultCourseData(
    val title: String,
    val description: String,
    val progress: Int,
    val image: ImageUi?,
    val templateCourseData: ShareTemplateCourseData?,
)
