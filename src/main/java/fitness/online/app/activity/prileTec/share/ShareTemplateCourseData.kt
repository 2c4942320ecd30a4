/*
 * Template gym flag and level, set only when the course has a template.
 */
package fitness.online.app.activity.prileTec.share

data class ShareTemplateCourseData(
    val isForGym: Boolean,
    val trainingLevelInt: Int,
)
