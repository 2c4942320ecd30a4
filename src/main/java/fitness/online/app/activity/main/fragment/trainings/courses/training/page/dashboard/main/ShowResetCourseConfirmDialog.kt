/*
 * Side effect with no payload; being a data object, one shared instance exists.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

data object ShowResetCourseConfirmDialog : SideEffect
