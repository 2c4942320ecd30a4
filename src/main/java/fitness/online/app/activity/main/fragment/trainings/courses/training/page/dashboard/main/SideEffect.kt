/*
 * Marker interface with no members, so any type can implement it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

interface SideEffect
