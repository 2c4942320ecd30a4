/*
 * Common sealed type for the one-time navigation and view effects that editor handlers post.
 */
package fitness.online.app.activity.prileTec.share.editor

sealed interface SideEffect
