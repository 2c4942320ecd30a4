/*
 * Open branch of the sealed SideEffect, so navigation effects can implement it anywhere.
 */
package fitness.online.app.activity.debug

interface Navigation : SideEffect
